package com.zalnorix.utils.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view whose first inner view (the product slider at the top of the detail page) scrolls
 * at half speed behind the rest of the content.
 */
public class ParallaxScrollView extends NestedScrollView {
    private static final float PARALLAX = 0.5f;

    public ParallaxScrollView(Context context) {
        super(context);
    }

    public ParallaxScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View header = header();
        if (header != null) {
            header.setTranslationY(Math.min(t, header.getHeight()) * PARALLAX);
        }
    }

    private View header() {
        if (getChildCount() == 0) return null;
        View content = getChildAt(0);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            return ((ViewGroup) content).getChildAt(0);
        }
        return null;
    }
}
