package com.zalnorix.ui.bonus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.db.ViewIds;
import testing.AppRunner;
import testing.SignIn;
import testing.StandIn;

@RunWith(AppRunner.class)
public class BonusActivityTest {

    private static BonusActivity submit(String code) {
        // Each call builds a fresh activity, types the code, taps the button, then waits until the
        // loading view is gone, which marks the answer as handled.
        BonusActivity activity = Robolectric.buildActivity(BonusActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.bonusActivity_edt_code)).setText(code);
        activity.findViewById(ViewIds.bonusActivity_btn_setBonus).performClick();
        View loading = activity.findViewById(ViewIds.bonusActivity_viewLoading);
        StandIn.idleUntil(() -> loading.getVisibility() == View.GONE);
        return activity;
    }

    @Test
    public void anAcceptedCodeClosesTheScreenAndAUsedOneDoesNot() {
        SignIn.as("09120000021");
        assertTrue(submit("WELCOME50").isFinishing());
        // Resets the toast count, so only a toast from the second submission is counted.
        ShadowToast.reset();
        // The same user sending the same code again is refused, and the screen stays open.
        assertFalse(submit("WELCOME50").isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void anUnknownCodeKeepsTheScreenOpen() {
        SignIn.as("09120000022");
        assertFalse(submit("NO-SUCH-CODE").isFinishing());
        assertTrue(ShadowToast.shownToastCount() > 0);
    }

    @Test
    public void anEmptyCodeSendsNothing() {
        SignIn.as("09120000022");
        // A code of only spaces must not start a request: the loading view never shows and the
        // screen stays open.
        BonusActivity activity = Robolectric.buildActivity(BonusActivity.class).setup().get();
        ((EditText) activity.findViewById(ViewIds.bonusActivity_edt_code)).setText("   ");
        activity.findViewById(ViewIds.bonusActivity_btn_setBonus).performClick();
        assertTrue(activity.findViewById(ViewIds.bonusActivity_viewLoading).getVisibility() != View.VISIBLE);
        assertFalse(activity.isFinishing());
    }
}
