package app.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.zalnorix.R;
import com.zalnorix.ui.home.HomeActivity;
import com.zalnorix.ui.search.model.SearchHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.ArrayList;
import java.util.List;

import app.product.detail.ProductDetailFragment;
import app.product.detail.ProductListFragment;
import app.util.BoxProvider;
import app.util.PreferenceHelper;
import testing.AppRunner;
import testing.Catalogue;
import testing.Home;
import testing.StandIn;

/** The search tab. */
@RunWith(AppRunner.class)
public class SearchJobsTest {

    private static HomeActivity searchTab() {
        Catalogue.fetch();
        HomeActivity home = Home.start("09120000003", Home.intent());
        Home.tap(home, 3);
        return home;
    }

    /** Types into the search box and waits until the suggestion rows name these products. */
    private static void type(HomeActivity home, String text, String... expected) {
        ((EditText) home.findViewById(R.id.fragmentSearch_edt_search)).setText(text);
        // The wait compares the suggestion titles with the expected names exactly, so calling with
        // no names waits for an empty list, as type(home, "zzqx") does.
        awaitSuggestions(home, expected);
    }

    private static void awaitSuggestions(HomeActivity home, String... expected) {
        RecyclerView rows = home.findViewById(R.id.rv_search_offer);
        StandIn.idleUntil(() -> Catalogue.texts(rows, R.id.txt_Title).equals(List.of(expected)));
    }

    private static void back(HomeActivity home) {
        home.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Every back press must land on the search fragment again before the test goes on.
        assertTrue(Home.shown(home) instanceof SearchFragment);
    }

    private static List<String> recents() {
        List<String> kept = new ArrayList<>();
        for (SearchHistory history : BoxProvider.INSTANCE.getRecentSearches().getAll()) {
            // Each stored history entry contributes its recent text, in the order the box returns
            // them.
            kept.add(history.getRecent());
        }
        return kept;
    }

    @Test
    public void typingSuggestsProductsAndSearchingOpensTheListAndKeepsTheQuery() {
        HomeActivity home = searchTab();

        type(home, "Thermometer", "Infrared Thermometer");
        // The divider becomes visible once there are suggestion rows.
        assertEquals(View.VISIBLE, home.findViewById(R.id.divider).getVisibility());

        home.findViewById(R.id.fragmentSearch_fab_doSearch).performClick();
        ShadowLooper.idleMainLooper();
        Bundle list = Home.shownArgs(home, ProductListFragment.class);
        assertEquals("Thermometer", list.getString("KEY_PRODUCT_NAME"));
        // With no category chosen, the list receives category id 0.
        assertEquals(0L, list.getLong("KEY_CATEGORY_ID"));
        assertTrue(recents().contains("Thermometer"));

        back(home);
        // The suggestions survive the back press; row 0 is the thermometer, whose product id is 2.
        Catalogue.tapRow(home.findViewById(R.id.rv_search_offer), 0);
        assertEquals(2L, Home.shownArgs(home, ProductDetailFragment.class).getLong("KEY_PRODUCT_ID"));
    }

    @Test
    public void aChosenCategoryNarrowsSuggestionsAndTheListByItsServerIdUntilAllIsChecked() {
        HomeActivity home = searchTab();
        String[] all = {"Digital Blood Pressure Monitor", "Infrared Thermometer", "Dental Impression Material",
                "Hydrating Face Cream", "Sunscreen SPF50"};
        // These five names are what "re" matches with no category; the same list must come back
        // once all categories is checked again.
        type(home, "re", all);

        RecyclerView categories = home.findViewById(R.id.fragmentSearch_rv_categories);
        // Its server id is 7; its id in the local box is 3, Diagnostics' server id.
        Catalogue.tapRow(categories, Catalogue.texts(categories, R.id.category_search_tv_name).indexOf("Lab Supplies"));
        // Choosing Lab Supplies narrows the rows to its two products and unchecks the
        // all-categories box.
        awaitSuggestions(home, "Nitrile Gloves (100 pcs)", "Sterile Cotton Swabs");
        CheckBox allCategories = home.findViewById(R.id.fragmentSearch_cb_allCategories);
        assertFalse(allCategories.isChecked());

        home.findViewById(R.id.fragmentSearch_fab_doSearch).performClick();
        ShadowLooper.idleMainLooper();
        // The list is given the category's server id, not its local box id.
        assertEquals(7L, Home.shownArgs(home, ProductListFragment.class).getLong("KEY_CATEGORY_ID"));
        back(home);

        allCategories.setChecked(true);
        awaitSuggestions(home, all);
        // Checking the box restores all five suggestions and resets the fragment's category id to
        // 0.
        assertEquals(0L, ((SearchFragment) Home.shown(home)).getCategoryId());
    }

    @Test
    public void suggestionsThatFindNothingLeaveTheSearchScreenWorking() {
        HomeActivity home = searchTab();
        type(home, "Gloves", "Nitrile Gloves (100 pcs)");
        // A query that matches nothing clears the rows, and the next query must still fill them;
        // the empty text that follows is checked the same way.
        type(home, "zzqx");
        type(home, "Gloves", "Nitrile Gloves (100 pcs)");
        type(home, "");
        type(home, "Gloves", "Nitrile Gloves (100 pcs)");
        RecyclerView categories = home.findViewById(R.id.fragmentSearch_rv_categories);
        Catalogue.tapRow(categories, Catalogue.texts(categories, R.id.category_search_tv_name).indexOf("Personal Care"));
        // Gloves within Personal Care matches nothing, so the rows empty until all categories is
        // checked again.
        awaitSuggestions(home);
        ((CheckBox) home.findViewById(R.id.fragmentSearch_cb_allCategories)).setChecked(true);
        awaitSuggestions(home, "Nitrile Gloves (100 pcs)");
    }

    @Test
    public void searchesAreKeptOnceAndOneLetterOrARecentTapSavesNothing() {
        HomeActivity home = searchTab();
        EditText box = home.findViewById(R.id.fragmentSearch_edt_search);

        box.setText("g");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        // A one-letter search action opens nothing and stores nothing.
        assertTrue("one letter opens nothing", Home.shown(home) instanceof SearchFragment);
        assertFalse(recents().contains("g"));

        // The same text is searched twice, each time opening the list and coming back, yet it is
        // stored only once.
        for (int i = 0; i < 2; i++) {
            box.setText("Gloves");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            ShadowLooper.idleMainLooper();
            assertEquals("Gloves", Home.shownArgs(home, ProductListFragment.class).getString("KEY_PRODUCT_NAME"));
            back(home);
        }
        assertEquals(1, recents().stream().filter("Gloves"::equals).count());

        RecyclerView recent = home.findViewById(R.id.rv_search_recents);
        assertEquals(1, recent.getAdapter().getItemCount());
        // Tapping the single recent row searches its text again without adding a second entry to
        // the box.
        Catalogue.tapRow(recent, 0);
        assertEquals("Gloves", Home.shownArgs(home, ProductListFragment.class).getString("KEY_PRODUCT_NAME"));
        assertEquals(1, recents().size());
    }

    @Test
    public void theRecognizersResultIsSearchedButNotKept() {
        HomeActivity home = searchTab();
        home.findViewById(R.id.fragmentSearch_iv_speech).performClick();
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // The recognizer intent asks for the "fa" language.
        assertEquals("fa", asked.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));

        ArrayList<String> heard = new ArrayList<>(List.of("sunscreen", "sun screen"));
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
        ShadowLooper.idleMainLooper();

        // The first of the recognizer's results is searched, and nothing is added to the recent
        // searches.
        assertEquals("sunscreen", Home.shownArgs(home, ProductListFragment.class).getString("KEY_PRODUCT_NAME"));
        assertTrue(recents().isEmpty());
    }

    @Test
    public void theBarcodeTipComesOnTheFirstVisitAndTheSpeechTipOnTheNext() {
        HomeActivity first = searchTab();
        // The first visit marks the barcode tip as seen and shows one tip; the second marks the
        // speech tip and shows one; the third shows none.
        assertTrue(PreferenceHelper.INSTANCE.getBooleanPreference(first, "BARCODE_HELP", false));
        assertEquals(1, tips(first));

        HomeActivity next = Home.start("09120000003", Home.intent());
        Home.tap(next, 3);
        assertTrue(PreferenceHelper.INSTANCE.getBooleanPreference(next, "SPEECH_HELP", false));
        assertEquals(1, tips(next));

        HomeActivity later = Home.start("09120000003", Home.intent());
        Home.tap(later, 3);
        assertEquals(0, tips(later));
    }

    /**
     * Counts tap target views attached directly to the window's decor view, which is where the
     * tips are drawn.
     */
    private static int tips(HomeActivity home) {
        ViewGroup decor = (ViewGroup) home.getWindow().getDecorView();
        int found = 0;
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof TapTargetView) found++;
        }
        return found;
    }

    @Test
    public void aSpeechEngineWithoutTheLanguageLeavesTheSearchTabOpen() {
        HomeActivity home = searchTab();
        TextToSpeech speech = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // The shadow's init listener is called with SUCCESS by hand; the pass condition is that
        // the search fragment is still shown afterwards.
        shadowOf(speech).getOnInitListener().onInit(TextToSpeech.SUCCESS);

        assertTrue(Home.shown(home) instanceof SearchFragment);
    }
}
