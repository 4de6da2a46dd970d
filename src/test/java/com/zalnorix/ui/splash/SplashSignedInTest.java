/*
 * Starts the splash with a stored session and checks what the user's groups decide. Membership in
 * both vendors and doctors sets is_vendor and is_doctor, both as HomeActivity extras and as stored
 * preferences. When the groups call fails, the splash hides its spinner, shows the retry row and
 * starts nothing. A retry after the call is restored opens home with the flags of that user's
 * groups.
 */
package com.zalnorix.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import app.util.PreferenceHelper;
import testing.AppRunner;
import testing.SignIn;
import testing.StandIn;
import testing.Start;

/** S1 with a token: the user's groups decide the vendor and doctor flags; a failed call, the retry row. */
@RunWith(AppRunner.class)
public class SplashSignedInTest {

    @Test
    public void aSignedInStartOpensHomeWithTheFlagsOfEveryGroup() {
        String phone = "09125550101";
        // The groups are added before signing in, so the splash sees both on its first groups
        // call.
        StandIn.server().addToGroup(phone, "vendors");
        StandIn.server().addToGroup(phone, "doctors");
        SignIn.as(phone);

        Start.splash(Start.launcher());
        Intent home = Start.next(HomeActivity.class);
        assertTrue(home.getBooleanExtra("is_vendor", false));
        assertTrue(home.getBooleanExtra("is_doctor", false));
        // A later group doesn't undo an earlier one's flag.
        assertTrue(PreferenceHelper.getBooleanPreference(RuntimeEnvironment.getApplication(), "is_vendor", false));
        assertTrue(PreferenceHelper.getBooleanPreference(RuntimeEnvironment.getApplication(), "is_doctor", false));
    }

    @Test
    public void aFailedGroupsCallShowsTheRetryRowAndRetryOpensHome() {
        SignIn.as("09120000002");
        SplashActivity splash;
        View retryRow;
        // Only the groups call fails, and the finally block restores it even if the wait for the
        // retry row throws.
        StandIn.server().down("rpsapi_get_user_groups");
        try {
            splash = Start.splash(Start.launcher());
            retryRow = splash.findViewById(R.id.activitySplash_ll_retry);
            StandIn.idleUntil(() -> retryRow.getVisibility() == View.VISIBLE);
        } finally {
            StandIn.server().down();
        }
        assertEquals(View.GONE, splash.findViewById(R.id.activitySplash_spinKitView).getVisibility());
        // Peeking does not remove the intent, so this only shows that nothing has been started
        // yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        splash.findViewById(R.id.activitySplash_btn_retry).performClick();
        Intent home = Start.next(HomeActivity.class);
        assertTrue(home.getBooleanExtra("is_doctor", false));
        // The retried call reports this user as a doctor but not a vendor.
        assertFalse(home.getBooleanExtra("is_vendor", false));
        // The splash finishes itself once it has started home.
        assertTrue(splash.isFinishing());
    }
}
