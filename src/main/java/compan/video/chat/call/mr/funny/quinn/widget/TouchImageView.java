/*
 * Every touch goes to a ScaleGestureDetector. Each scale step updates one Matrix and the running
 * factor, clamped to 1..4. The first step copies the layout's fitted matrix and switches to the
 * MATRIX scale type. Returning to 1 switches back to FIT_CENTER.
 */
package compan.video.chat.call.mr.funny.quinn.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user zooms with two fingers, from the fitted size up to four times it, around
 * the point between the fingers.
 */
public class TouchImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * Zoom relative to the fitted image: 1 means fitted. It is kept in step with matrix.
     */
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (getScaleType() != ScaleType.MATRIX) {
                    // Start from the fitted image the layout shows.
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // The product is clamped: for example, 3.5 times a factor of 1.5 gives 4, not
                // 5.25.
                float next = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor()));
                // Scales by the ratio, so the matrix ends at next. Going from 3.5 to 4 applies
                // 4/3.5, about 1.14, around the focus point.
                matrix.postScale(next / scale, next / scale, detector.getFocusX(), detector.getFocusY());
                scale = next;
                if (scale == 1f) {
                    // Back at the fitted size: fit it again, centred.
                    setScaleType(ScaleType.FIT_CENTER);
                } else {
                    setImageMatrix(matrix);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the detector receiving the rest of each gesture after the first
        // touch.
        return true;
    }
}
