/*
 * Drives LoginActivity through its two-step sign-in against StandIn.server(): a phone number
 * requests a code, and the code, typed into the field or delivered as an SMS_RETRIEVED broadcast,
 * finishes the screen with a session token in UserSession. askCode() must run before any code is
 * entered, because the code field stays disabled until the send succeeds and the timer card shows.
 * Each test checks its outcome through UserSession, field errors, the latest toast or the next
 * started activity.
 */
package com.zalnorix.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;
import com.zalnorix.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.util.UserSession;
import testing.AppRunner;
import testing.Account;
import testing.StandIn;
import testing.Start;

/** Sign in by phone and code, typed or read from the SMS, and the code's own messages. */
@RunWith(AppRunner.class)
public class LoginActivityTest {

    private static String token() {
        return UserSession.Companion.getInstance().getToken();
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static String lastToast() {
        // Reads the first child of the toast's view as a TextView, so it only fits toasts built
        // with that layout, and it throws if no toast has been shown yet; callers wait for one
        // first.
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    /** Types the phone, taps the button and waits for the code field. */
    private static void askCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.activity_login_edt_phone)).setText(phone);
        login.findViewById(R.id.activity_login_ll_login).performClick();
        // The code request completes asynchronously, and the timer card turning visible is the
        // signal that the code was sent; a fixed delay would not be reliable.
        StandIn.idleUntil(() -> login.findViewById(R.id.activity_login_cv_timer).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewUserSignsInWithTheTypedCodeAndReachesHome() {
        Start.splash(Start.launcher());
        LoginActivity login = Start.follow(LoginActivity.class);
        View code = login.findViewById(R.id.activity_login_edt_code);
        assertTrue("the code field shows from the start", code.isShown());
        assertFalse("disabled until the code is sent", code.isEnabled());

        askCode(login, "09125550201");
        assertTrue(login.findViewById(R.id.activity_login_edt_code).isEnabled());
        assertFalse(login.findViewById(R.id.activity_login_edt_phone).isEnabled());
        TextView timer = login.findViewById(R.id.activity_login_tv_timer);
        assertFalse(timer.isEnabled());
        // Advancing the main looper by one second lets the countdown tick once, so a timer that
        // starts at one minute reads 00:59.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(String.format("%02d:%02d", 0, 59), timer.getText().toString()); // in the app's locale

        View screen = login.getWindow().getDecorView();
        // The code is read back from what StandIn.server() recorded as sent to the same number, so
        // the test does not rely on a fixed code.
        Account.type(screen, R.id.activity_login_edt_code, StandIn.server().lastSmsCode("09125550201"));
        Account.tap(screen, R.id.activity_login_ll_login);
        // The activity finishes itself after a successful login, and the token is checked only
        // after that.
        StandIn.idleUntil(login::isFinishing);
        assertFalse(token().isEmpty());
        // The typed 11-digit number loses its leading 0 and gains 98 in front, giving the 12-digit
        // form stored in the session.
        assertEquals("989125550201", UserSession.Companion.getInstance().getPhoneNumber());

        // Through the splash, which fetches the user's groups, to home.
        Start.follow(SplashActivity.class);
        Start.next(HomeActivity.class);
    }

    @Test
    public void theSmsRetrieverBroadcastFillsTheCodeAndSignsIn() {
        Start.device();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The ten-digit form without the leading 0 is accepted too; the code sent to it is then
        // looked up under the 0-prefixed number.
        askCode(login, "9125550202");

        // As Play services hands on the stand-in's SMS.
        String sms = "کد فعالسازی شما:\n" + StandIn.server().lastSmsCode("09125550202");
        // The broadcast is addressed to the app's own package and carries a SUCCESS status and the
        // whole message text, so the activity has to take the code out of the text after its first
        // line.
        Intent retrieved = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .setPackage(login.getPackageName())
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, sms);
        login.sendBroadcast(retrieved);
        StandIn.idleUntil(login::isFinishing);
        assertFalse(token().isEmpty());
        Start.next(SplashActivity.class);
    }

    @Test
    public void aBadPhoneAnEmptyCodeAndAWrongCodeGetTheirMessages() {
        Start.device();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.activity_login_edt_phone);
        EditText code = login.findViewById(R.id.activity_login_edt_code);
        View button = login.findViewById(R.id.activity_login_ll_login);

        // Seven digits fail the local length check, so the error is set on the field and no
        // request is made.
        phone.setText("0912555");
        button.performClick();
        assertEquals(text(R.string.phone_length_11_error), phone.getError().toString());

        // The field's rules pass it; the server doesn't, and the button works again.
        phone.setText("12345");
        button.performClick();
        // The server's rejection shows only as a toast, so the test waits for one to appear before
        // reading it.
        StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text(R.string.get_code_status_minus_2), lastToast());
        assertTrue(button.isEnabled());

        askCode(login, "09125550203");
        // With the code already sent, tapping with an empty code field sets a field error instead
        // of calling the server.
        button.performClick();
        assertEquals(text(R.string.code_empty), code.getError().toString());

        // Clearing the toasts keeps the earlier rejection from satisfying the wait below.
        ShadowToast.reset();
        code.setText("00000");
        button.performClick();
        StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(text(R.string.login_status_minus_1), lastToast());
        assertTrue(token().isEmpty());
        // A wrong code leaves the token empty and starts no activity.
        assertNull(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }
}
