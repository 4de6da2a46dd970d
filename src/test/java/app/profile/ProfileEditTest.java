package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import testing.AppRunner;
import testing.Account;
import testing.Home;
import testing.StandIn;

@RunWith(AppRunner.class)
public class ProfileEditTest {

    /** The user page of the profile editor, opened from the menu's first row, its profile loaded. */
    private static View userForm(HomeActivity home) {
        Account.row(home, 0);
        View form = Account.page(home, EditProfileFragment2.class).requireView();
        View loading = form.findViewById(R.id.fragmentEditProfile_loading);
        // Returning only after the loading view leaves means the form already holds the loaded
        // profile when the test starts editing.
        StandIn.idleUntil(() -> loading.getVisibility() != View.VISIBLE);
        return form;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aUserFillsTheFormPicksProvinceAndCityAndSeesTheSavedProfile() {
        HomeActivity home = Account.profileTab("09125550021");
        View form = userForm(home);
        EditProfileFragment2 page = Account.page(home, EditProfileFragment2.class);
        Account.type(form, R.id.fragmentEditProfile_edt_firstName, "Nima");
        Account.type(form, R.id.fragmentEditProfile_edt_lastName, "Saberi");
        Account.type(form, R.id.fragmentEditProfile_edt_nid_code, "0012345678");
        Account.type(form, R.id.fragmentEditProfile_edt_postalCode, "1234567890");
        Account.type(form, R.id.fragmentEditProfile_edt_address, "Valiasr St. 12");
        Account.tap(form, R.id.fragmentEditProfile_rl_province);
        Account.pick(page, 1);
        // The picked names are read back from the form and compared on the detail screen, so the
        // test does not rely on what the lists hold at indexes 1 and 0.
        String province = text(form, R.id.fragmentEditProfile_tv_provinceName);
        Account.tap(form, R.id.fragmentEditProfile_rl_city);
        Account.pick(page, 0);
        String city = text(form, R.id.fragmentEditProfile_tv_cityName);
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);

        // Switching to the profile detail marks a successful save.
        StandIn.idleUntil(() -> Home.shown(home) instanceof ProfileDetailFragment);
        View detail = Home.shown(home).requireView();
        // The detail fills asynchronously; waiting for the first name gives it the saved profile
        // before the other fields are read.
        StandIn.idleUntil(() -> text(detail, R.id.fragmentProfileDetail_tv_firstName).equals("Nima"));
        assertEquals("Saberi", text(detail, R.id.fragmentProfileDetail_tv_lastName));
        assertEquals("1234567890", text(detail, R.id.fragmentProfileDetail_tv_postalCode));
        assertEquals(province, text(detail, R.id.fragmentProfileDetail_tv_province));
        assertEquals(city, text(detail, R.id.fragmentProfileDetail_tv_city));
    }

    @Test
    public void theFormStopsAtTheFirstBadFieldAndANewProvinceAsksForTheCityAgain() {
        HomeActivity home = Account.profileTab("09125550022");
        View form = userForm(home);
        EditProfileFragment2 page = Account.page(home, EditProfileFragment2.class);
        EditText first = form.findViewById(R.id.fragmentEditProfile_edt_firstName);
        EditText nid = form.findViewById(R.id.fragmentEditProfile_edt_nid_code);
        EditText postal = form.findViewById(R.id.fragmentEditProfile_edt_postalCode);

        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        // With every field empty, only the first name gets an error and the national id has none,
        // because the check stops at the first bad field.
        assertNotNull("an empty name", first.getError());
        assertNull(nid.getError());

        first.setText("Nima");
        Account.type(form, R.id.fragmentEditProfile_edt_lastName, "Saberi");
        // Nine digits fails the national id check; the ten-digit value set next passes.
        nid.setText("123456789");
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        assertNotNull("nine digits", nid.getError());

        nid.setText("0012345678");
        // The dash makes the postal code something other than ten digits.
        postal.setText("12345-6789");
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        assertNotNull("not ten digits", postal.getError());

        postal.setText("1234567890");
        Account.type(form, R.id.fragmentEditProfile_edt_address, "Valiasr St. 12");
        // Province 0 and then a city are picked, and then province 1 replaces the province. The
        // city choice is dropped, so the save shows the city toast and the editor stays open.
        Account.tap(form, R.id.fragmentEditProfile_rl_province);
        Account.pick(page, 0);
        Account.tap(form, R.id.fragmentEditProfile_rl_city);
        Account.pick(page, 0);
        Account.tap(form, R.id.fragmentEditProfile_rl_province);
        Account.pick(page, 1);
        Account.tap(form, R.id.fragmentEditProfile_btn_saveProfile);
        assertEquals("شهر را انتخاب کنید", Account.lastToast());
        assertTrue(Home.shown(home) instanceof EditProfileFragment);

        Account.touch(home.findViewById(R.id.fragmentEditProfile_iv_back));
        // The back icon is touched rather than the system back, and it must return to the account
        // menu.
        assertTrue("the editor's back icon closes it", Home.shown(home) instanceof AccountItemsFragment);
    }
}
