// Stand-in for Flashbar's FlashAnim (com.andrognito.flashbar:flashbar): builds the slide-in and
// slide-out animation of a bar.
package com.andrognito.flashbar.anim;

import android.content.Context;

public final class FlashAnim {
    private FlashAnim() {
    }

    public static FlashAnim with(Context context) {
        return new FlashAnim();
    }

    public FlashAnimBarBuilder animateBar() {
        return new FlashAnimBarBuilder();
    }
}
