/*
 * Bottom navigation bar that inflates one tab view per TabItem into an inner horizontal row,
 * tagging each view with its page value. Each tab view gets a TabClickListener built with this
 * bar. setSelectedTab colors the new tab, grays the previous one, remembers its tag and tells the
 * registered listener whether the tap was a reselection. Other calls look tabs up by the same tag,
 * so setTabs must run before them.
 */
package com.zalnorix.utils.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalnorix.R;

import app.tabs.TabClickListener;
import app.tabs.TabItem;

import java.util.ArrayList;
import java.util.List;

public class CustomBottomBar extends LinearLayout {
    private LinearLayout linearLayout;
    private final int margin = 5;
    private OnTabItemClickListener onTabItemClickListener;
    /**
     * Tag of the currently selected tab; it is null until the first selection, so that call grays
     * nothing.
     */
    private Object tag;

    public interface OnTabItemClickListener {
        void onTabClicked(Object tag, boolean isReselected);
    }

    public CustomBottomBar(Context context) {
        super(context);
        init();
    }

    public CustomBottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public CustomBottomBar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void onTabViewClick(View view) {
        setSelectedTab(view.getTag());
    }

    private void createTabs(List<TabItem> list) {
        for (TabItem tabItem : list) {
            View tabView = LayoutInflater.from(getContext()).inflate(R.layout.item_bottom_bar, null);
            tabView.setTag(tabItem.getPage());
            ((AppCompatImageView) tabView.findViewById(R.id.icon)).setImageResource(tabItem.getIcon());
            ((AppCompatTextView) tabView.findViewById(R.id.title)).setText(tabItem.getTitle());
            ((AppCompatTextView) tabView.findViewById(R.id.badge)).setText(tabItem.getBadge());
            tabView.setOnClickListener(new TabClickListener(this));
            // -1 is MATCH_PARENT, and with weight 1 every tab takes an equal share of the row, for
            // example a quarter each with four tabs.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
            layoutParams.setMargins(5, 5, 5, 5);
            layoutParams.weight = 1.0f;
            // Index 0 inserts each tab at the start of the row, so the last item in the list ends
            // up first.
            this.linearLayout.addView(tabView, 0, layoutParams);
            if (tabItem.isBadgeShow()) {
                tabView.findViewById(R.id.badge).setVisibility(View.VISIBLE);
            } else {
                tabView.findViewById(R.id.badge).setVisibility(View.GONE);
            }
            // Page 4 starts out selected.
            if (tabItem.getPage().equals(4)) {
                // Selecting during creation also calls the click listener if one is already set,
                // reporting isReselected as false the first time.
                setSelectedTab(tabItem.getPage());
            } else {
                makeGray(tabView);
            }
        }
    }

    private void init() {
        this.linearLayout = new LinearLayout(getContext());
        // 0 makes the inner row horizontal, and the 1 below makes the bar itself vertical.
        this.linearLayout.setOrientation(0);
        this.linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        this.linearLayout.setPadding(0, 0, 0, 0);
        addView(this.linearLayout);
        setOrientation(1);
    }

    private void makeGray(View view) {
        view.setSelected(false);
        view.findViewById(R.id.icon).setSelected(false);
        ((AppCompatTextView) view.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(getContext(), R.color.bottom_navigation_unselected));
    }

    private void makeViolet(View view) {
        view.setSelected(true);
        view.findViewById(R.id.icon).setSelected(true);
        ((AppCompatTextView) view.findViewById(R.id.title)).setTextColor(ContextCompat.getColor(getContext(), R.color.bottom_navigation_selected));
    }

    // The badge count is shown on the tab of page 1.
    public void setBadgeCount(String str) {
        ((AppCompatTextView) findViewWithTag(1).findViewById(R.id.badge)).setText(str);
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.onTabItemClickListener = listener;
    }

    public void setSelectedTab(Object newTag) {
        // This runs before the comparison, so reselecting the same tab just reapplies the selected
        // look.
        makeViolet(findViewWithTag(newTag));
        boolean isReselected = true;
        // equals compares by value, so an Integer page such as 4 matches the tag stored on its
        // view.
        if (!newTag.equals(this.tag)) {
            Object previousTag = this.tag;
            if (previousTag != null) {
                makeGray(findViewWithTag(previousTag));
            }
            this.tag = newTag;
            isReselected = false;
        }
        OnTabItemClickListener listener = this.onTabItemClickListener;
        if (listener != null) {
            // The listener runs on every call, including a reselection, which it can recognise by
            // isReselected being true.
            listener.onTabClicked(newTag, isReselected);
        }
    }

    public void setShowBadge(Object tag, boolean show) {
        // 0 and 8 are VISIBLE and GONE, so a hidden badge takes no space.
        findViewWithTag(tag).findViewById(R.id.badge).setVisibility(show ? 0 : 8);
    }

    public void setTabs(ArrayList<TabItem> tabs) {
        createTabs(tabs);
    }
}
