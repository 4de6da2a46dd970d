/*
 * Gives fragments a navigation callback taken from their host: when the fragment is attached, a
 * context that implements FragmentNavigationListener is stored and later used to push another
 * fragment. A caller can also set the listener directly.
 */
package app.base.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public class NavigationFragment extends Fragment {

    public FragmentNavigationListener mFragmentNavigation;

    public final FragmentNavigationListener getMFragmentNavigation() {
        FragmentNavigationListener fragmentNavigationListener = mFragmentNavigation;
        // Reading the listener before one has been set throws instead of returning null.
        if (fragmentNavigationListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragmentNavigation");
        }
        return fragmentNavigationListener;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        super.onAttach(context);
        // Other contexts are ignored, which leaves any listener set earlier in place.
        if (context instanceof FragmentNavigationListener)
            mFragmentNavigation = (FragmentNavigationListener) context;
    }

    public final void setMFragmentNavigation(FragmentNavigationListener fragmentNavigationListener) {
        Intrinsics.checkNotNullParameter(fragmentNavigationListener, "<set-?>");

        mFragmentNavigation = fragmentNavigationListener;
    }

    public interface FragmentNavigationListener {

        void pushFragment(Fragment fragment);
    }
}
