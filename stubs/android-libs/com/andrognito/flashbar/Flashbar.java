// Stand-in for Flashbar (com.andrognito.flashbar:flashbar): a coloured bar with a title and a
// message shown over the activity at its top or bottom, optionally over a dimmed overlay, that
// hides itself after its duration, on a tap on the overlay, or on a sideways swipe.
package com.andrognito.flashbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.andrognito.flashbar.anim.FlashAnimBarBuilder;

public final class Flashbar {

    public enum Gravity { TOP, BOTTOM }

    private final Builder builder;
    private FrameLayout root;
    private boolean showing;

    private Flashbar(Builder builder) {
        this.builder = builder;
    }

    public boolean isShown() {
        return showing;
    }

    public void show() {
        if (showing) return;
        Activity activity = builder.activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        root = new FrameLayout(activity);
        if (builder.overlay) {
            root.setBackgroundColor(Color.parseColor("#66000000"));
            root.setOnClickListener(v -> dismiss());
        }
        LinearLayout bar = new LinearLayout(activity);
        bar.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
        bar.setBackgroundColor(builder.backgroundColor);
        bar.setClickable(true);
        if (builder.title != null) bar.addView(text(activity, builder.title, builder.titleColor, 16));
        if (builder.message != null) bar.addView(text(activity, builder.message, builder.messageColor, 14));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                builder.gravity == Gravity.TOP ? android.view.Gravity.TOP : android.view.Gravity.BOTTOM);
        root.addView(bar, params);
        if (builder.swipeToDismiss) bar.setOnTouchListener(new SwipeDismiss());
        decor.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        if (builder.enter != null) builder.enter.run(bar, offscreen(), true, null);
        if (builder.duration > 0) root.postDelayed(this::dismiss, builder.duration);
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        View bar = root.getChildAt(0);
        FrameLayout shown = root;
        Runnable remove = () -> {
            if (shown.getParent() != null) ((ViewGroup) shown.getParent()).removeView(shown);
        };
        if (builder.exit != null && bar != null) builder.exit.run(bar, offscreen(), false, remove);
        else remove.run();
    }

    private float offscreen() {
        float height = builder.activity.getResources().getDisplayMetrics().heightPixels / 4f;
        return builder.gravity == Gravity.TOP ? -height : height;
    }

    private static TextView text(Activity activity, String text, int color, int sp) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(sp);
        return view;
    }

    /** A sideways drag of a third of the bar's width dismisses it; a shorter one springs back. */
    private final class SwipeDismiss implements View.OnTouchListener {
        private float downX;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    v.setTranslationX(event.getRawX() - downX);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (Math.abs(v.getTranslationX()) > v.getWidth() / 3f) dismiss();
                    else v.animate().translationX(0f).start();
                    return true;
                default:
                    return false;
            }
        }
    }

    public static final class Builder {
        private final Activity activity;
        private Gravity gravity = Gravity.BOTTOM;
        private String title;
        private String message;
        private long duration = -1;
        private int titleColor = Color.WHITE;
        private int messageColor = Color.WHITE;
        private int backgroundColor = Color.DKGRAY;
        private boolean overlay;
        private boolean swipeToDismiss;
        private FlashAnimBarBuilder enter;
        private FlashAnimBarBuilder exit;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder gravity(Gravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder duration(long millis) {
            this.duration = millis;
            return this;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        public Builder messageColorRes(int colorRes) {
            this.messageColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColor = ContextCompat.getColor(activity, colorRes);
            return this;
        }

        public Builder showOverlay() {
            this.overlay = true;
            return this;
        }

        public Builder enterAnimation(FlashAnimBarBuilder animation) {
            this.enter = animation;
            return this;
        }

        public Builder exitAnimation(FlashAnimBarBuilder animation) {
            this.exit = animation;
            return this;
        }

        public Builder enableSwipeToDismiss() {
            this.swipeToDismiss = true;
            return this;
        }

        public Flashbar build() {
            return new Flashbar(this);
        }
    }
}
