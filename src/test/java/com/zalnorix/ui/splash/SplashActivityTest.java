package com.zalnorix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnorix.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.util.BoxProvider;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void aFirstStartStoresTheServersDataAndOpensSignIn() {
        StandIn.server();
        StandIn.online();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        StandIn.idleUntil(() -> app.peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertFalse(BoxProvider.INSTANCE.getProvinceBox().isEmpty());
        assertFalse(BoxProvider.INSTANCE.getCategoryBox().isEmpty());
    }
}
