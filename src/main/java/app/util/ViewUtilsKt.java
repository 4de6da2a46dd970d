/*
 * Small view helpers: one sets a pager transformer and one runs a Kotlin function after a delay.
 */
package app.util;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewUtilsKt {

    public static final void setPageTransformer(ViewPager viewPager) {
        viewPager.setPageTransformer(true, new f.f.a.b());
    }

    /**
     * new Handler() uses the calling thread's Looper, so the caller's thread must have one; the
     * delay is in milliseconds.
     */
    public static final void postDelayed(long delay, Function0<Unit> task) {
        new Handler().postDelayed(new FunctionRunnable(task), delay);
    }
}
