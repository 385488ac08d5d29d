/*
 * Keeps the displayed image in one Matrix plus a zoom factor relative to the fitted size. fitImage
 * resets both when the drawable or the view size changes. Pinches and double taps go through
 * zoomBy, drags pan the matrix, and each change is followed by keepInside and setImageMatrix.
 */
package com.mitetec.wikiplayer.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that fits its image, zooms it with a pinch (up to three times) or a double tap
 * (twice, or back to fit when already zoomed) and pans it while zoomed. The image never leaves
 * the view: it is centred while smaller than the view and kept against its edges when larger.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 3f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private Matrix matrix;
    /**
     * A value of 1 means the image is fitted to the view; zoomBy keeps it between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        matrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the detector see the rest of the gesture, which
                // double taps and scrolls need.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // When zoomed, the factor 1/zoom brings zoom back to exactly 1, for example 1/3
                // from 3; otherwise the zoom doubles.
                zoomBy(zoom > 1f ? 1f / zoom : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom > 1f) {
                    // distanceX and distanceY are the last position minus the current one, so
                    // negating them moves the image with the finger.
                    matrix.postTranslate(-distanceX, -distanceY);
                    keepInside();
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true every time keeps the later events of each gesture coming to this view.
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called by the superclass constructor too, before the matrix exists.
        if (matrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view's size, so a resize refits the image and drops any zoom.
        fitImage();
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        zoom = 1f;
        // zoom is reset even on this early return; a drawable without an intrinsic size reports -1
        // and cannot be fitted.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        setImageMatrix(matrix);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The clamp applies to the total zoom, so only the part of the factor that fits is used:
        // at zoom 2.5, a pinch factor of 1.6 would give 4, which is clamped to 3, and the matrix
        // is scaled by 3 / 2.5 = 1.2.
        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        float scale = target / zoom;
        zoom = target;
        matrix.postScale(scale, scale, focusX, focusY);
        keepInside();
        setImageMatrix(matrix);
    }

    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        matrix.postTranslate(offset(bounds.left, bounds.right, getWidth()), offset(bounds.top, bounds.bottom, getHeight()));
    }

    private static float offset(float start, float end, float size) {
        // With a view size of 1000, an image drawn from 100 to 700 fits, so it shifts by 400 / 2 -
        // 100 = 100 and ends up centred at 200..800.
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        // A larger image drawn from 50 to 2050 shifts by -50 so its left edge meets the view's;
        // one drawn from -1500 to 500 shifts by 500 so its right edge does.
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
