// Stand-in for romandanylyk's PageIndicatorView (com.romandanylyk:pageindicatorview): a row of
// dots, one per page, with the selected dot filled and moved part way as the pager is swiped.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint unselected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selected = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selection;
    private float progress;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    /**
     * attrs is only passed to View, so no piv_* XML attributes such as count, radius or colours
     * take effect, unlike the library, which reads them. The radius of 3 dp, the spacing of 8 dp
     * and both colours are fixed.
     */
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        unselected.setColor(Color.parseColor("#33AAAAAA"));
        selected.setColor(Color.parseColor("#FF1E88E5"));
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) selection = 0;
        progress = 0f;
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int position) {
        if (position < 0 || position >= count) return;
        selection = position;
        progress = 0f;
        invalidate();
    }

    /** The selected dot sits at selectingPosition, moved progress (0..1) towards the next one. */
    public void setProgress(int selectingPosition, float progress) {
        if (selectingPosition < 0 || selectingPosition >= count) return;
        selection = selectingPosition;
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count == 0) return;
        float step = 2 * radius + spacing;
        float start = (getWidth() - (count * 2 * radius + (count - 1) * spacing)) / 2f + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, cy, radius, unselected);
        }
        float x = start + selection * step;
        if (selection < count - 1) x += progress * step;
        canvas.drawCircle(x, cy, radius, selected);
    }
}
