// Stand-in for MikeOrtiz's TouchImageView (com.github.MikeOrtiz:TouchImageView): an image view
// that zooms with a pinch, up to setMaxZoomRatio times its fitted size, and pans when zoomed.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class TouchImageView extends AppCompatImageView {
    private final Matrix zoom = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 3f;
    private float currentZoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom is clamped between 1 and maxZoom. The lower bound is fixed at 1 because
                // this stub has no setter like the library's setMinZoom.
                float target = Math.max(1f, Math.min(maxZoom, currentZoom * detector.getScaleFactor()));
                float factor = target / currentZoom;
                currentZoom = target;
                zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    public void setMaxZoomRatio(float ratio) {
        maxZoom = ratio;
    }

    public float getCurrentZoom() {
        return currentZoom;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom.reset();
        currentZoom = 1f;
        applyMatrix();
    }

    /**
     * Only a pinch zoom and a one-finger pan when zoomed are handled. MikeOrtiz's TouchImageView
     * also zooms on a double tap and flings, and this stub does neither.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentZoom > 1f && !scaleDetector.isInProgress()) {
                    zoom.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    applyMatrix();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (currentZoom == 1f) performClick();
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** The fitted (centre-inside) matrix followed by the user's zoom and pan, kept on screen. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        Matrix fit = new Matrix();
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        fit.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        Matrix m = new Matrix(fit);
        m.postConcat(zoom);
        RectF shown = new RectF(src);
        m.mapRect(shown);
        float dx = 0, dy = 0;
        if (shown.width() > getWidth()) {
            if (shown.left > 0) dx = -shown.left;
            else if (shown.right < getWidth()) dx = getWidth() - shown.right;
        }
        if (shown.height() > getHeight()) {
            if (shown.top > 0) dy = -shown.top;
            else if (shown.bottom < getHeight()) dy = getHeight() - shown.bottom;
        }
        if (dx != 0 || dy != 0) {
            zoom.postTranslate(dx, dy);
            m.postTranslate(dx, dy);
        }
        setImageMatrix(m);
    }
}
