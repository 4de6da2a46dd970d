/*
 * Holds one Typeface. Through setDefaultFont it also writes that typeface into Typeface's static
 * MONOSPACE field by reflection, so code that asks for the monospace typeface gets this font
 * instead. setFont only stores the value.
 */
package app.core;

import android.graphics.Typeface;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

public final class FontManager {

    public static Typeface font;
    public static final FontManager INSTANCE = new FontManager();

    private FontManager() {
    }

    public final Typeface getFont() {
        Typeface typeface = font;
        if (typeface == null) {
            // Throws until setFont or setDefaultFont has stored a typeface.
            Intrinsics.throwUninitializedPropertyAccessException("font");
        }
        return typeface;
    }

    public final void setFont(Typeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "<set-?>");
        font = typeface;
    }

    private final void replaceFont() {
        try {
            Field declaredField = Typeface.class.getDeclaredField("MONOSPACE");
            Intrinsics.checkNotNullExpressionValue(declaredField, "Typeface::class.java.getDeclaredField(\"MONOSPACE\")");
            declaredField.setAccessible(true);
            Typeface typeface = font;
            if (typeface == null) {
                Intrinsics.throwUninitializedPropertyAccessException("font");
            }
            // The null target sets the static field; a reflection failure is logged and not
            // rethrown, and MONOSPACE then stays unchanged.
            declaredField.set((Object) null, typeface);
        } catch (Exception e) {
            AppUtilsKt.logError(e.toString());
        }
    }

    public final void setDefaultFont(Typeface typeface) {
        // A null argument is ignored, which keeps any font set earlier.
        if (typeface != null) {
            font = typeface;
            replaceFont();
        }
    }
}
