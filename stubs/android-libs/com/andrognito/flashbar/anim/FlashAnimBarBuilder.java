// Stand-in for Flashbar's FlashAnimBarBuilder: duration, fade and interpolator of a bar's slide.
package com.andrognito.flashbar.anim;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * Keeps duration (default 500 ms), fade flag and interpolator; run sets the bar's start offset and
 * alpha, animates to the end state, then runs end.
 */
public final class FlashAnimBarBuilder {
    private long duration = 500;
    private boolean alpha;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    public FlashAnimBarBuilder duration(long millis) {
        duration = millis;
        return this;
    }

    public FlashAnimBarBuilder alpha() {
        alpha = true;
        return this;
    }

    public FlashAnimBarBuilder overshoot() {
        interpolator = new OvershootInterpolator();
        return this;
    }

    public FlashAnimBarBuilder accelerateDecelerate() {
        interpolator = new AccelerateDecelerateInterpolator();
        return this;
    }

    /** Slides the bar in from (or out to) fromY pixels below or above its place. */
    public void run(View bar, float fromY, boolean entering, Runnable end) {
        bar.setTranslationY(entering ? fromY : 0f);
        bar.setAlpha(alpha && entering ? 0f : 1f);
        bar.animate()
                .translationY(entering ? 0f : fromY)
                .alpha(alpha && !entering ? 0f : 1f)
                .setDuration(duration)
                .setInterpolator(interpolator)
                .withEndAction(end)
                .start();
    }
}
