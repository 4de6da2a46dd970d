/*
 * A ViewPager that uses BaseListAdapter's end copies to loop. setAdapter moves an infinite adapter
 * to page 1. When scrolling settles on page 0 or the last page, the pager jumps without animation
 * to the real page that copy shows. A page listener turns pager positions into list positions for
 * the indicator listener. An optional timer on the main looper advances one page per interval
 * while the view is attached.
 */
package com.zalnorix.utils.slider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.list.BaseListAdapter;

/**
 * ViewPager for a BaseListAdapter: with an infinite adapter it starts on the first real page and,
 * once a swipe settles on one of the two end copies, jumps to the real page without animation.
 * It reports the real list position to an IndicatorPageChangeListener, and turns pages by itself
 * every interval once setInterval is called.
 */
public class LoopingViewPager extends ViewPager {

    public interface IndicatorPageChangeListener {
        void onIndicatorPageChange(int newIndicatorPosition);

        void onIndicatorProgress(int selectingPosition, float progress);
    }

    private IndicatorPageChangeListener indicatorPageChangeListener;
    private final Handler autoScrollHandler = new Handler(Looper.getMainLooper());
    private int interval = 0;
    /**
     * Reposts itself after every run whatever the adapter holds, so it keeps ticking until
     * removeCallbacks in setInterval or onDetachedFromWindow stops it.
     */
    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 items the count is 5: from page 3 the timer animates to page 4, the copy
                // of item 0, and the idle jump then moves it to page 1.
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            autoScrollHandler.postDelayed(this, interval);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener != null && getAdapter() != null) {
                    // position is the first page in view, mapped to its list position; the offset
                    // toward the next page is passed as progress.
                    indicatorPageChangeListener.onIndicatorProgress(indicatorPosition(position), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorPageChangeListener != null && getAdapter() != null) {
                    indicatorPageChangeListener.onIndicatorPageChange(indicatorPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                BaseListAdapter<?> adapter = listAdapter();
                // Only the settled state is used, so the jump happens after a swipe or animated
                // turn comes to rest.
                if (state != SCROLL_STATE_IDLE || adapter == null || !adapter.isInfinite()) return;
                int count = adapter.getCount();
                if (count <= 1) return;
                int current = getCurrentItem();
                // Page 0 copies the last item, so with 3 items (count 5) it jumps to page 3; the
                // last page copies the first item and jumps to page 1.
                if (current == 0) setCurrentItem(count - 2, false);
                else if (current == count - 1) setCurrentItem(1, false);
            }
        });
    }

    private BaseListAdapter<?> listAdapter() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof BaseListAdapter ? (BaseListAdapter<?>) adapter : null;
    }

    private int indicatorPosition(int pagerPosition) {
        BaseListAdapter<?> adapter = listAdapter();
        return adapter == null ? pagerPosition : adapter.getListPosition(pagerPosition);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        BaseListAdapter<?> listAdapter = listAdapter();
        // The count exceeds the real item count only when the adapter added its two copies; page 1
        // is then the first real item.
        if (listAdapter != null && listAdapter.getCount() > listAdapter.getListCount()) {
            setCurrentItem(1, false);
        }
    }

    /** Number of dots an indicator needs: the real items. */
    public int getIndicatorCount() {
        BaseListAdapter<?> adapter = listAdapter();
        if (adapter != null) return adapter.getListCount();
        // Without a BaseListAdapter every page is a dot; with no adapter there are none.
        return getAdapter() == null ? 0 : getAdapter().getCount();
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    /** Turns to the next page every intervalMillis while the view is attached. */
    public void setInterval(int intervalMillis) {
        this.interval = intervalMillis;
        autoScrollHandler.removeCallbacks(autoScroll);
        // When the view is not yet attached, onAttachedToWindow starts the timer instead.
        if (interval > 0 && isAttachedToWindow()) autoScrollHandler.postDelayed(autoScroll, interval);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (interval > 0) {
            // Removing first keeps a reattach from queuing a second timer.
            autoScrollHandler.removeCallbacks(autoScroll);
            autoScrollHandler.postDelayed(autoScroll, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        autoScrollHandler.removeCallbacks(autoScroll);
        super.onDetachedFromWindow();
    }
}
