// Stand-in for the androidx.databinding adapters library (not served by any registry), written for
// this app from its callers: the android:text setter that bindings call.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text only when it differs from what the view shows, so an unchanged value does not
     * reset the cursor or relayout. Null counts as empty; a Spanned value is compared with its
     * spans.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        boolean same = text instanceof Spanned
                ? text.equals(old)
                : TextUtils.equals(text == null ? "" : text, old);
        if (!same) view.setText(text);
    }
}
