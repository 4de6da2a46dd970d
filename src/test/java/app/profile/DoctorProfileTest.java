package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.api.ApiRepository;
import app.db.offer.Profile;
import testing.AppRunner;
import testing.Account;
import testing.Home;
import testing.SignIn;
import testing.StandIn;

@RunWith(AppRunner.class)
public class DoctorProfileTest {

    /** A new user whose names are on file (the doctor page sends them with its own fields). */
    private static HomeActivity namedUser(String phone) {
        SignIn.as(phone);
        // Waiting on the save means the names are stored before the profile tab loads.
        StandIn.await(ApiRepository.INSTANCE.saveProfile("Leila", "Nouri", "", "", "7", "85", "", "", ""));
        return Account.profileTab(phone);
    }

    /** The doctor page of the profile editor, its profile loaded. */
    private static View doctorForm(HomeActivity home) {
        Account.row(home, 0);
        ((TabLayout) home.findViewById(R.id.tab_layout)).getTabAt(0).select();
        // Row 0 opens the editor on its user page; selecting tab 0 switches the pager to the
        // doctor page before it is looked up.
        View form = Account.page(home, EditDoctorProfileFragment.class).requireView();
        View loading = form.findViewById(R.id.fragmentEditProfile_loading);
        // Returning only after the loading view leaves gives callers a form filled from the loaded
        // profile.
        StandIn.idleUntil(() -> loading.getVisibility() != View.VISIBLE);
        return form;
    }

    private static void pickBirthday(View form) {
        Account.tap(form, R.id.fragmentEditProfile_rl_birthday);
        // Accepting the date dialog as it opens keeps its preset date; the tests expect that to
        // read 1370/3/13.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps a card button and hands back a picked image file, as the gallery answers. */
    private static void pickCard(HomeActivity home, View form, int button, String name) throws IOException {
        File file = new File(home.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The file content is always a real 40 by 25 JPEG, so only the name differs between
            // picks; the png-named pick in the second test is refused although its bytes are JPEG.
            Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Account.tap(form, button);
        // The card button must start an ACTION_PICK activity for result; the shadow then delivers
        // RESULT_OK with the file's uri as data, as a gallery would.
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        ShadowLooper.idleMainLooper();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aDoctorPicksSpecialtyBirthdayAndBothCardsAndTheServerKeepsThem() throws Exception {
        HomeActivity home = namedUser("09125550031");
        // Storage read permission is granted on the application shadow before the form opens,
        // ahead of any card pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View form = doctorForm(home);
        EditDoctorProfileFragment page = Account.page(home, EditDoctorProfileFragment.class);

        Account.tap(form, R.id.fragmentEditProfile_rl_expertise);
        // The specialty at list index 1 shows as Dentist, and the server stores it with code 2, as
        // checked after saving.
        Account.pick(page, 1);
        assertEquals("Dentist", text(form, R.id.fragmentEditProfile_tv_expertiseName));
        pickBirthday(form);
        assertEquals("1370/3/13", text(form, R.id.fragmentEditProfile_tv_birthdayName));
        Account.type(form, R.id.fragmentEditProfile_edt_phone, "02188776655");
        Account.type(form, R.id.fragmentEditProfile_edt_national_code, "0012345678");
        Account.type(form, R.id.fragmentEditProfile_edt_medical_system_code, "123456");
        pickCard(home, form, R.id.fragmentEditProfile_btn_select_national_card_image, "national.jpg");
        pickCard(home, form, R.id.fragmentEditProfile_btn_select_medical_system_card_image, "medical.jpg");
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);

        // Moving to the profile detail marks a successful save; only then is the profile read back
        // from the server.
        StandIn.idleUntil(() -> Home.shown(home) instanceof ProfileDetailFragment);
        Profile saved = StandIn.await(ApiRepository.INSTANCE.getProfile()).body().getProfileData().get(0);
        // The first entry of the returned profile data is the saved doctor profile.
        assertEquals(2, saved.getSpecialty().getCode());
        // 1370/3/13 is 3 June 1991, in Latin digits.
        assertTrue(saved.getBirthday(), saved.getBirthday().startsWith("1991-06-03 "));
        // The medical system number typed into the form comes back in the profile property.
        assertEquals("123456", saved.getProfileProperty().getNezaam());
        // Two images are stored, one for each card picked above.
        assertEquals(2, saved.getImages().size());
    }

    /**
     * After each save tap, the newest toast names the first check that failed. The test fills one
     * missing part at a time to walk through the checks in order.
     */
    @Test
    public void theFormAsksForEachMissingPartInTurnAndTakesOnlyJpgCards() throws IOException {
        HomeActivity home = namedUser("09125550032");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View form = doctorForm(home);
        EditDoctorProfileFragment page = Account.page(home, EditDoctorProfileFragment.class);
        // What AccountViewModel hands the page when the specialties list comes back empty.
        page.receiveProfileData(null);

        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        assertEquals("تخصص خود را انتخاب کنید", Account.lastToast());
        Account.tap(form, R.id.fragmentEditProfile_rl_expertise);
        Account.pick(page, 0);
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        assertEquals("تاریخ تولد خود را انتخاب کنید", Account.lastToast());
        pickBirthday(form);
        // Seven digits fails the phone format check, while the eleven-digit number typed below
        // passes it.
        Account.type(form, R.id.fragmentEditProfile_edt_phone, "8877665");
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        assertEquals("فرمت تلفن وارد شده اشتباه است", Account.lastToast());

        Account.type(form, R.id.fragmentEditProfile_edt_phone, "02188776655");
        Account.type(form, R.id.fragmentEditProfile_edt_national_code, "0012345678");
        Account.type(form, R.id.fragmentEditProfile_edt_medical_system_code, "123456");
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        assertEquals("عکس کارت ملی خود را ارسال نکرد اید", Account.lastToast());
        // The png-named file is refused with the format toast, and the national card stays missing
        // until the jpg pick that follows.
        pickCard(home, form, R.id.fragmentEditProfile_btn_select_national_card_image, "national.png");
        assertEquals("فرمت عکس باید jpg باشد", Account.lastToast());
        pickCard(home, form, R.id.fragmentEditProfile_btn_select_national_card_image, "national.jpg");
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        assertEquals("عکس کارت نظام پزشکی خود را ارسال نکرد اید", Account.lastToast());
        // The last refusal leaves the editor on screen, so nothing was sent.
        assertTrue(Home.shown(home) instanceof EditProfileFragment);
    }
}
