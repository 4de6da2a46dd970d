/*
 * A ViewPager whose height follows its tallest child rather than the height its parent offers.
 * Each child is first measured with an unspecified height to find its natural height. The largest
 * of these becomes an exact height spec, which is passed on to the normal ViewPager measuring.
 */
package com.zalnorix.ui.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicHeightViewPager extends ViewPager {
    public DynamicHeightViewPager(Context context) {
        this(context, null, 2, null);
    }

    // Default-arguments constructor: bit 2 of the mask means the attribute set was omitted.
    public DynamicHeightViewPager(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    @Override // android.view.View, androidx.viewpager.widget.ViewPager
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // Stays 0 when there are no children or every child measures 0 tall, and then the incoming
        // height spec is left unchanged.
        int maxHeight = 0;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // makeMeasureSpec(0, 0) builds an UNSPECIFIED spec, so each child reports the height
            // it wants, with no cap from the pager's own limit.
            childAt.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, 0));
            Intrinsics.checkNotNullExpressionValue(childAt, "child");
            int measuredHeight = childAt.getMeasuredHeight();
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }
        }
        // Use the tallest child's height as the exact height of the pager.
        if (maxHeight != 0) {
            // Example: children 120 and 300 pixels tall give an exact height of 300 for every
            // page.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public DynamicHeightViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
