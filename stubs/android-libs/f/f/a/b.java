// Stand-in for a third-party ViewPager page transformer that app.util.ViewUtilsKt names only by
// its obfuscated name f.f.a.b; which library it came from is not known, so this plain one fades
// each page by its distance from the centre.
package f.f.a;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class b implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
