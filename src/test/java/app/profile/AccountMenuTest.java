package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.zalnorix.R;
import com.zalnorix.ui.bonus.BonusActivity;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import app.favorite.FavoriteFragment;
import app.orderhistory.OrderHistoryFragment;
import app.util.PriceFormatter;
import testing.AppRunner;
import testing.Account;
import testing.Home;
import testing.StandIn;

@RunWith(AppRunner.class)
public class AccountMenuTest {

    @Test
    public void theMenuShowsTheWalletInTomansAndItsRowsOpenTheirScreens() {
        HomeActivity home = Account.profileTab("09120000003");
        assertTrue(Home.shown(home) instanceof AccountItemsFragment);
        TextView cash = home.findViewById(R.id.fragmentAccount_tv_cash);
        // The wallet text arrives asynchronously, so the test waits for it to be non-empty before
        // comparing.
        StandIn.idleUntil(() -> cash.getText().length() > 0);
        // The seeded wallet holds 10,000,000 rials.
        assertEquals(PriceFormatter.INSTANCE.getThousandSeparator().format(1_000_000), cash.getText().toString());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Account.row(home, 2);
        assertEquals(BonusActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        Account.row(home, 4);
        // The share row starts a chooser, so the ACTION_SEND intent is the one carried in the
        // chooser's EXTRA_INTENT.
        Intent share = app.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Account.row(home, 7);
        Intent contact = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, contact.getAction());
        assertEquals(home.getString(R.string.appcontact_link), contact.getDataString());

        Account.row(home, 1);
        assertTrue(Home.shown(home) instanceof OrderHistoryFragment);
        // Back followed by idling the main looper pops the pushed fragment so the menu is shown
        // again for the next row.
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        Account.row(home, 3);
        assertTrue(Home.shown(home) instanceof FavoriteFragment);
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        Account.row(home, 0);
        assertTrue(Home.shown(home) instanceof EditProfileFragment);
        Account.page(home, EditProfileFragment2.class);
        // Row 0 opens the editor on its user page, which sits at pager index 1.
        assertEquals("the user page", 1, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aPlainUserHasNoDoctorButton() {
        HomeActivity home = Account.profileTab("09120000003");
        // The seeded user behind this phone gets no doctor button; GONE also means it takes no
        // layout space.
        assertEquals(View.GONE, home.findViewById(R.id.btn_doctor).getVisibility());
    }

    @Test
    public void theDoctorButtonOpensTheDoctorPageFilledFromTheProfile() {
        // A different seeded user, whose profile holds doctor data, is shown the button.
        HomeActivity home = Account.profileTab("09120000002");
        View doctor = home.findViewById(R.id.btn_doctor);
        Account.touch(doctor);
        DialogFragment dialog = Account.dialog(Home.shown(home));
        dialog.getDialog().findViewById(R.id.btn_show_profile).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(Home.shown(home) instanceof EditProfileFragment);
        EditDoctorProfileFragment page = Account.page(home, EditDoctorProfileFragment.class);
        // Coming from the doctor dialog, the editor opens on the doctor page at pager index 0
        // rather than the user page at 1.
        assertEquals("the doctor page", 0, ((ViewPager) home.findViewById(R.id.view_pager)).getCurrentItem());
        TextView specialty = page.requireView().findViewById(R.id.fragmentEditProfile_tv_expertiseName);
        StandIn.idleUntil(() -> specialty.getText().length() > 0);
        assertEquals("Dentist", specialty.getText().toString());
        // The page shows the stored birth date in the Solar Hijri calendar; the assertion message
        // names the Gregorian date it comes from.
        assertEquals("born 1984-09-15", "1363/6/24", ((TextView) page.requireView().findViewById(R.id.fragmentEditProfile_tv_birthdayName)).getText().toString());
    }

    @Test
    public void theScreenCanBeRebuiltWhileTheDoctorDialogIsOpen() {
        HomeActivity home = Account.profileTab("09120000002");
        Account.touch(home.findViewById(R.id.btn_doctor));
        Account.dialog(Home.shown(home));

        // The test passes if recreating the activity and idling the looper with the dialog showing
        // throw nothing.
        home.recreate();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theScreenCanBeRebuiltOnTheDoctorPageWithItsSpecialtyListOpen() {
        HomeActivity home = Account.profileTab("09120000002");
        Account.touch(home.findViewById(R.id.btn_doctor));
        Account.dialog(Home.shown(home)).getDialog().findViewById(R.id.btn_show_profile).performClick();
        ShadowLooper.idleMainLooper();
        EditDoctorProfileFragment page = Account.page(home, EditDoctorProfileFragment.class);
        View loading = page.requireView().findViewById(R.id.fragmentEditProfile_loading);
        // The specialty row is tapped only after the loading view has gone, so its list dialog
        // opens over a loaded profile.
        StandIn.idleUntil(() -> loading.getVisibility() != View.VISIBLE);
        Account.tap(page.requireView(), R.id.fragmentEditProfile_rl_expertise);
        Account.dialog(page);

        // Rebuilds the activity while the specialty list dialog is shown over the doctor page;
        // throwing nothing is the pass condition.
        home.recreate();
        ShadowLooper.idleMainLooper();
    }
}
