/*
 * Tab layout that builds its tabs from a pager adapter, giving each one a custom tab view, a fixed
 * icon and the adapter's page title.
 */
package com.zalnorix.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.zalnorix.R;

public class IconTextTabLayout extends TabLayout {
    public IconTextTabLayout(Context context) {
        super(context);
    }

    public IconTextTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public IconTextTabLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void setTabsFromPagerAdapter(PagerAdapter adapter) {
        // Clears the existing tabs first, so calling this again with a new adapter does not leave
        // duplicates.
        removeAllTabs();
        int count = adapter.getCount();
        // Only the first two pages get a tab.
        for (int i = 0; i < count; i++) {
            // Index 0 gets the tip icon and index 1 the grid icon; an adapter count of 0 leaves
            // the layout with no tabs.
            if (i == 0) {
                addTab(newTab().setCustomView(R.layout.custom_tab).setIcon(R.drawable.tip_icon).setText(adapter.getPageTitle(i)));
            } else if (i == 1) {
                addTab(newTab().setCustomView(R.layout.custom_tab).setIcon(R.drawable.ic_grid).setText(adapter.getPageTitle(i)));
            }
        }
    }
}
