/*
 * Has StandIn.server() report API version 5 during a splash start. It checks that the splash stops
 * at a dialog tagged "update" that cannot be cancelled, starts no activity, and opens the store
 * page named by the settings with ACTION_VIEW from its positive button. The version goes back to 4
 * in a finally block, so a failed wait does not carry the newer version into later tests that use
 * the same server.
 */
package com.zalnorix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import testing.AppRunner;
import testing.StandIn;
import testing.Start;

/** Settings naming a newer API version stop the start at the update dialog. */
@RunWith(AppRunner.class)
public class ForcedUpdateTest {

    @Test
    public void aNewerApiVersionShowsTheUpdateDialogAndGoesNowhereElse() {
        SplashActivity splash;
        StandIn.server().setApiVersion(5);
        try {
            splash = Start.splash(Start.launcher());
            StandIn.idleUntil(() -> splash.getSupportFragmentManager().findFragmentByTag("update") != null);
        } finally {
            StandIn.server().setApiVersion(4); // the seed's
        }
        DialogFragment update = (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("update");
        // Because the dialog cannot be cancelled, back or a tap outside it cannot skip the update.
        assertFalse(update.isCancelable());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        assertNull(app.peekNextStartedActivity());

        // Its one button opens the store page the settings name.
        ((AlertDialog) update.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work the click posted before the started intent is read.
        ShadowLooper.idleMainLooper();
        Intent store = app.getNextStartedActivity();
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://store.example/apps/shop", store.getDataString());
    }
}
