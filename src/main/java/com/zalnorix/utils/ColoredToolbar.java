/*
 * Toolbar that gets the same look whichever constructor is used. Each constructor calls init after
 * the superclass, so the zero padding, the toolbar background color and the 8-pixel elevation
 * override any values set through XML attributes.
 */
package com.zalnorix.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalnorix.R;

public class ColoredToolbar extends Toolbar {
    public ColoredToolbar(Context context) {
        super(context);
        init();
    }

    public ColoredToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public ColoredToolbar(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        init();
    }

    private void init() {
        setPadding(0, 0, 0, 0);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.toolbarBackgroundColor));
        setElevation(8.0f);
    }
}
