/*
 * A vertical, horizontally centred view that pairs a 24dp icon with a 12sp title, both built in
 * code. Callers set the icon drawable, tint it with a colour resource and switch the title between
 * the disabled and enabled cart colours to mark a step's state.
 */
package com.zalnorix.ui.cart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zalnorix.R;

/**
 * One step of the cart's step bar: an icon tinted by a colour resource over the step's title,
 * drawn gray for a step not reached and coloured for the current one.
 */
public class StepViewIndicator extends LinearLayout {
    private final AppCompatImageView icon;
    private final AppCompatTextView title;
    /**
     * Holds the colour resource id last passed to setIconStepIndicatorTint, 0 until then; the
     * getter returns this id, not a resolved colour.
     */
    private int iconStepIndicatorTint;

    public StepViewIndicator(Context context) {
        this(context, null);
    }

    public StepViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 24dp converted to pixels for this display, for example 72px at a density of 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        icon = new AppCompatImageView(context);
        addView(icon, new LayoutParams(size, size));
        title = new AppCompatTextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIconStepIndicator(int drawableRes) {
        icon.setImageResource(drawableRes);
    }

    public int getIconStepIndicatorTint() {
        return iconStepIndicatorTint;
    }

    /**
     * Takes a colour resource id, not a colour.
     */
    public void setIconStepIndicatorTint(int colorRes) {
        iconStepIndicatorTint = colorRes;
        // The resource is resolved through the view's context, and the colour filter replaces any
        // earlier tint.
        icon.setColorFilter(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setTitleStepIndicator(String text) {
        title.setText(text);
    }

    public CharSequence getTitleStepIndicator() {
        return title.getText();
    }

    public void setTitleGrayStepIndicator() {
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.cartBasket_disable_indicator));
    }

    public void setTitleColoredStepIndicator() {
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.cartBasket_enable_indicator));
    }
}
