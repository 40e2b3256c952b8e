/*
 * Draws a ring-style countdown as two stroked arcs sharing one bounding box. Styled attributes set
 * the sweep, start angle, stroke width and colors once at construction. onMeasure forces a square
 * size and recomputes the arc bounds. setValues turns a value and total into a 0..1 fraction, and
 * onDraw scales the filled arc by that fraction over the empty one.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import de.talnolor.common.R;

public class CircledCountdownView extends View {

    protected Paint emptyPaint;
    protected Paint fillPaint;

    private float strokeWidth = 8f;

    /**
     * Sweep and start in degrees; drawArc measures from the 3 o'clock position clockwise, so the
     * default 270 starts at 12 o'clock.
     */
    protected float arcAngle = 360f;
    protected float startAngle = 270f;

    /**
     * Fraction between 0 and 1, written only by setValues; it stays 0 until the first call, so
     * only the empty arc shows.
     */
    protected float progress;

    /**
     * Allocated in every constructor before use and refilled on each measure pass, so onDraw
     * reuses it without allocating.
     */
    protected RectF arcBounds;

    public CircledCountdownView(Context context) {
        super(context);
        arcBounds = new RectF();
        readAttributes(null);
    }

    public CircledCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcBounds = new RectF();
        readAttributes(attrs);
    }

    public CircledCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcBounds = new RectF();
        readAttributes(attrs);
    }

    public CircledCountdownView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        arcBounds = new RectF();
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        // With null attrs, as from the code-only constructor, every read below falls back to its
        // default.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.CircledCountdownView, 0, 0);

        int emptyColor;
        int fillColor;

        try {
            arcAngle = typedArray.getFloat(R.styleable.CircledCountdownView_arc, 360f);
            // A larger value is capped so the ring never sweeps more than one full turn.
            if (arcAngle > 360f) {
                arcAngle = 360f;
            }
            // start angle wrapped to a single turn
            startAngle = typedArray.getFloat(R.styleable.CircledCountdownView_base, 270f) % 360f;
            // Example of the wrap above: a base of 450 becomes 90.
            strokeWidth =
                    typedArray.getDimension(R.styleable.CircledCountdownView_circleStrokeWidth,
                            getContext().getResources().getDimension(R.dimen.haf_tiny));
            emptyColor = typedArray.getColor(R.styleable.CircledCountdownView_circleEmptyColor,
                    ContextCompat.getColor(getContext(), R.color.haf_transparent));
            fillColor = typedArray.getColor(R.styleable.CircledCountdownView_circleFillColor,
                    ContextCompat.getColor(getContext(), R.color.haf_primary));
        } finally {
            typedArray.recycle();
        }

        emptyPaint = new Paint();

        emptyPaint.setStrokeWidth(strokeWidth);
        emptyPaint.setAntiAlias(true);
        emptyPaint.setStyle(Paint.Style.STROKE);

        // Copied after the shared stroke width, anti-aliasing and STROKE style are set, so only
        // the colors set below differ between the two paints.
        fillPaint = new Paint(emptyPaint);

        emptyPaint.setColor(emptyColor);

        fillPaint.setColor(fillColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minWidth = getSuggestedMinimumWidth();
        int minHeight = getSuggestedMinimumHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width, height;

        switch (widthMode) {
            case MeasureSpec.AT_MOST:
                // AT_MOST takes the suggested minimum, limited by the space offered, instead of
                // filling that space.
                width = Math.min(minWidth, widthSize);
                break;
            case MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            default:
                width = minWidth;
                break;
        }

        switch (heightMode) {
            case MeasureSpec.AT_MOST:
                height = Math.min(minHeight, heightSize);
                break;
            case MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            default:
                height = minHeight;
                break;
        }

        // Keeps the smaller side so the ring is a circle: a 100 by 60 result becomes 60 by 60.
        width = height = Math.min(width, height);

        setMeasuredDimension(width, height);

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Insets by half the stroke on each side so the stroke, centered on the path, stays inside
        // the view: 60 px with stroke 8 gives radius 26 and bounds 4..56 around center 30.
        float radius = Math.min(width - strokeWidth, height - strokeWidth) / 2f;
        arcBounds.set(getMeasuredWidth() / 2 - radius, getMeasuredHeight() / 2 - radius,
                getMeasuredWidth() / 2 + radius, getMeasuredHeight() / 2 + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The empty arc goes first with the full sweep and the filled arc is painted over it;
        // useCenter false keeps both as open strokes.
        canvas.drawArc(arcBounds, startAngle, arcAngle, false, emptyPaint);
        // Example: progress 0.25 with a 360 degree arc fills 90 degrees clockwise from the start
        // angle.
        canvas.drawArc(arcBounds, startAngle, progress * arcAngle, false, fillPaint);
    }

    /**
     * full of zero also throws; value is clamped into 0..full before dividing, so value 30 and
     * full 120 give 0.25, and 150 gives 1.
     */
    public void setValues(int value, int full) {
        if (full <= 0) {
            throw new IllegalArgumentException("full value may not be negative");
        }

        if (value < 0) {
            value = 0;
        }

        if (value > full) {
            value = full;
        }

        this.progress = (float) value / (float) full;

        // redraw
        postInvalidate();
    }
}
