/*
 * Builds a screen with a toolbar, a back button and two swipeable pages linked to a tab strip.
 * Android inflates the layout in onCreateView, then onViewCreated looks up four views into fields
 * and init wires them together. The pager gets a FavoritePagerAdapter backed by the child fragment
 * manager, the tabs are bound to the pager, and the second page is selected at start. The adapter
 * builds a NextShoppingListFragment for position 0 and a FavoriteProductListFragment for position
 * 1, and supplies the tab titles. findViews must run before init, because init throws if any view
 * field is still null.
 */
package app.favorite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalnorix.R;

import app.base.fragment.NavigationFragment;

import androidx.fragment.app.FragmentPagerAdapter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteFragment extends NavigationFragment {

    /**
     * Single shared factory holder, so callers create the fragment through
     * Companion.newInstance().
     */
    public static final FavoriteFragmentCompanion Companion = new FavoriteFragmentCompanion(null);

    public static final class FavoriteFragmentCompanion {
        private FavoriteFragmentCompanion() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one so
         * the static field above can create the holder.
         */
        public FavoriteFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The arguments Bundle is attached empty; nothing is read from it in this class.
         */
        public final FavoriteFragment newInstance() {
            FavoriteFragment fragment = new FavoriteFragment();
            fragment.setArguments(new Bundle());
            return fragment;
        }
    }

    /**
     * These four view fields stay null until findViews runs from onViewCreated.
     */
    private Toolbar toolbar;
    private AppCompatImageView iv_back;
    private ViewPager viewPager;
    private TabLayout tabLayout;

    /**
     * Each lookup is checked for null and then cast, so a missing id throws a null check error and
     * a view of another type throws ClassCastException.
     */
    private void findViews(View view) {
        View toolbarView = view.findViewById(R.id.fragmentFavorite_toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "rootView.findViewById(R.\u2026fragmentFavorite_toolbar)");
        this.toolbar = (Toolbar) toolbarView;
        View backView = view.findViewById(R.id.fragmentFavorite_iv_back);
        Intrinsics.checkNotNullExpressionValue(backView, "rootView.findViewById(R.\u2026fragmentFavorite_iv_back)");
        this.iv_back = (AppCompatImageView) backView;
        View pagerView = view.findViewById(R.id.fragmentFavorite_viewPager);
        Intrinsics.checkNotNullExpressionValue(pagerView, "rootView.findViewById(R.\u2026agmentFavorite_viewPager)");
        this.viewPager = (ViewPager) pagerView;
        View tabView = view.findViewById(R.id.fragmentFavorite_tabLayout);
        Intrinsics.checkNotNullExpressionValue(tabView, "rootView.findViewById(R.\u2026agmentFavorite_tabLayout)");
        this.tabLayout = (TabLayout) tabView;
    }

    /**
     * The adapter must be set before setupWithViewPager so the tabs are built from its page
     * titles, and setCurrentItem(1) runs after linking so the tab strip shows the second tab
     * selected.
     */
    private void init() {
        Toolbar bar = toolbar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        }
        bar.setElevation(10.0F);
        ViewPager adapterPager = viewPager;
        if (adapterPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        adapterPager.setAdapter(new FavoritePagerAdapter(childFragmentManager));
        final TabLayout tab = tabLayout;
        if (tab == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
        }
        ViewPager pager = viewPager;
        if (pager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }
        // Passing true makes the tabs rebuild themselves whenever the adapter's data changes.
        tab.setupWithViewPager(pager, true);
        ViewPager currentPager = viewPager;
        if (currentPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }
        currentPager.setCurrentItem(1);
        ViewPager offscreenPager = viewPager;
        if (offscreenPager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewPager");
        }
        // With a limit of 1 and only two pages, the page not shown is kept alive too, so switching
        // tabs does not recreate either fragment.
        offscreenPager.setOffscreenPageLimit(1);
        AppCompatImageView back = iv_back;
        if (back == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iv_back");
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getActivity() is null once the fragment is detached, in which case the click
                // does nothing.
                ComponentActivity act = getActivity();
                if (act != null) {
                    act.onBackPressed();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_favorite, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Order matters: init reads the fields that findViews fills.
        findViews(view);
        init();
    }

    /**
     * An inner class, so each adapter holds a reference to its FavoriteFragment; pages are created
     * lazily through getItem.
     */
    public final class FavoritePagerAdapter extends FragmentPagerAdapter {
        public FavoritePagerAdapter(FragmentManager fm) {
            super(fm);
            // The null check comes after super(fm) because the superclass call must be the first
            // statement.
            Intrinsics.checkNotNullParameter(fm, "fm");
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases in getItem, since the pager asks for each
            // position from 0 to getCount() - 1.
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            NavigationFragment fragment;
            switch (position) {
                case 0:
                    fragment = NextShoppingListFragment.Companion.newInstance();
                    break;
                case 1:
                    fragment = FavoriteProductListFragment.Companion.newInstance();
                    break;
                default:
                    // Any position other than 0 or 1 throws; sneakyThrow rethrows the checked
                    // Exception without a throws clause, and the throw keyword only satisfies the
                    // compiler because sneakyThrow never returns.
                    throw sneakyThrow(new Exception("viewPager must have 2 tabs in FavoriteFragment"));
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    // Tab labels read by setupWithViewPager; position 0 labels the
                    // NextShoppingListFragment page and position 1 the FavoriteProductListFragment
                    // page.
                    return "\u0644\u06cc\u0633\u062a \u062e\u0631\u06cc\u062f \u0628\u0639\u062f\u06cc";
                case 1:
                    return "\u0645\u0648\u0631\u062f\u0639\u0644\u0627\u0642\u0647 \u0647\u0627";
                default:
                    // Out-of-range positions get an empty title instead of an exception.
                    return "";
            }
        }

        // Throws a checked exception without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at run time, so the original throwable escapes unchanged.
            throw (T) thrown;
        }
    }
}
