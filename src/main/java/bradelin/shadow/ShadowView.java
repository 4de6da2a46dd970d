/*
 * A View whose background is swapped between a top and a bottom shadow drawable according to the
 * ShadowType passed to applyShadow; the constructors only forward to the View constructors.
 */
package bradelin.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import bradelin.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShadowView extends View {

    public enum ShadowType {
        TOP, BOTTOM
    }

    public final void applyShadow$bradelin_release(ShadowType type) {
        // Each call replaces the whole background with a freshly loaded drawable.
        switch (type) {
            case TOP:
                setShadow(R.drawable.shadow_top);
                break;
            case BOTTOM:
                setShadow(R.drawable.shadow_bottom);
                break;
        }
    }

    private final void setShadow(int drawable) {
        setBackground(ContextCompat.getDrawable(getContext(), drawable));
    }

    public ShadowView(Context context) {
        // Mask 6 sets bits 2 and 4, so both attrs and defStyleAttr fall back to null and 0.
        this(context, null, 0, 6, null);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        // Mask 4 keeps attrs and only resets defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument constructor: mask bit 2 drops attrs, mask bit 4 drops defStyleAttr.
    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
}
