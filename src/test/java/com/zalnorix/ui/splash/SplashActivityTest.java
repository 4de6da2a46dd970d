/*
 * Covers the splash screen's first start and its retry. With no session, the splash fills the
 * province and category boxes from the server and then starts LoginActivity. With a signed-in user
 * and the cities call down, it shows the retry row. A retry after the server is restored reaches
 * HomeActivity with provinces stored and the categories tab listing a category.
 */
package com.zalnorix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;
import com.zalnorix.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.util.BoxProvider;
import testing.AppRunner;
import testing.Catalogue;
import testing.Home;
import testing.SignIn;
import testing.StandIn;
import testing.Start;

@RunWith(AppRunner.class)
public class SplashActivityTest {

    @Test
    public void aFirstStartStoresTheServersDataAndOpensSignIn() {
        StandIn.server();
        StandIn.online();
        // Built with MAIN and LAUNCHER, as the system starts the app from its icon.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Robolectric.buildActivity(SplashActivity.class, launcher).setup();

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The data is fetched asynchronously, and the first started activity marks the end of the
        // fetch.
        StandIn.idleUntil(() -> app.peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertFalse(BoxProvider.INSTANCE.getProvinceBox().isEmpty());
        assertFalse(BoxProvider.INSTANCE.getCategoryBox().isEmpty());
    }

    @Test
    public void aFailedFirstFetchIsFetchedAgainByTheRetryAndTheCategoriesShow() {
        SignIn.as("09121500003");
        SplashActivity splash;
        // Only the named call fails, and down() with no argument restores it in the finally block
        // even if the wait throws.
        StandIn.server().down("rpsapi_get_cities");
        try {
            splash = Start.splash(Start.launcher());
            View retryRow = splash.findViewById(R.id.activitySplash_ll_retry);
            StandIn.idleUntil(() -> retryRow.getVisibility() == View.VISIBLE);
        } finally {
            StandIn.server().down();
        }
        // Retrying fetches the cities again, now that the call works.
        splash.findViewById(R.id.activitySplash_btn_retry).performClick();
        HomeActivity home = Home.start("09121500003", Start.next(HomeActivity.class));
        assertFalse(BoxProvider.INSTANCE.getProvinceBox().isEmpty());
        // Tab 2 shows the categories, which were stored on the retry.
        Home.tap(home, 2);
        Catalogue.await(home.getWindow().getDecorView(), "Medical Equipment");
    }
}
