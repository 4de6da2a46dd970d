/*
 * Click handler that selects a tab on a CustomBottomBar from the tag of the clicked view.
 */
package app.tabs;

import android.view.View;

import com.zalnorix.utils.bottombar.CustomBottomBar;

public final class TabClickListener implements View.OnClickListener {

    public final CustomBottomBar bottomBar;

    public TabClickListener(CustomBottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override public final void onClick(View view) {
        // Whatever tag was set on the clicked view is passed unchanged as the tab to select.
        bottomBar.setSelectedTab(view.getTag());
    }
}
