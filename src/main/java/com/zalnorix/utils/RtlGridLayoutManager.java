/*
 * Grid layout manager whose layout direction comes from a constructor flag rather than from the
 * view, so a grid can run right to left whatever the locale.
 */
package com.zalnorix.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RtlGridLayoutManager extends GridLayoutManager {
    private boolean isRtl;

    public RtlGridLayoutManager(Context context, int i, boolean isRtl) {
        super(context, i);
        Intrinsics.checkNotNullParameter(context, "context");
        this.isRtl = isRtl;
    }

    // Default-argument constructor: isRtl is true when the third argument was omitted.
    public RtlGridLayoutManager(Context context, int i, boolean isRtl, int mask, DefaultConstructorMarker marker) {
        this(context, i, (mask & 4) != 0 ? true : isRtl);
    }

    @Override
    public boolean isLayoutRTL() {
        // Returned as stored, so the RecyclerView's own layout direction has no effect.
        return this.isRtl;
    }
}
