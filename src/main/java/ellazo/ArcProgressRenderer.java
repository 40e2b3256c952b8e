/*
 * Draws a circular progress indicator on a canvas whose origin is the circle's centre, so every
 * arc uses the bounds -radius to radius on both axes. The caller sets strokeWidth, radius,
 * capRadius and angleScale before drawing. drawBackground strokes one full ring in the view's
 * indicator colour, and drawSegment strokes an arc between two progress fractions. When capRadius
 * is positive, drawSegment adds rounded caps at both ends of the arc.
 */
package ellazo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class ArcProgressRenderer extends BaseRenderer<CircularProgressIndicatorView> {
    public int angleScale = 1;
    public float strokeWidth;
    public float capRadius;
    public float radius;

    public ArcProgressRenderer(CircularProgressIndicatorView view) {
        super(view);
    }

    @Override
    public final void drawSegment(Canvas canvas, Paint paint, float progressEnd, float progressStart, int color) {
        // Equal fractions give a zero sweep, so nothing is drawn and the paint is left unchanged.
        if (progressEnd == progressStart) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
        // Fractions map to degrees times angleScale. For example, progressEnd 0.25 with angleScale
        // 1 starts the arc at 90 degrees.
        float startAngle = progressEnd * 360.0f * angleScale;
        // a segment ending before its start wraps around once
        float sweepAngle = ((!(progressStart >= progressEnd) ? progressStart + 1.0f : progressStart) - progressEnd) * 360.0f * angleScale;
        // The arc bounds are a square centred on the origin, so the canvas must already be
        // translated to the circle's centre.
        float f = -radius;
        canvas.drawArc(new RectF(f, f, radius, radius), startAngle, sweepAngle, false, paint);
        // A sweep of a full circle or more has no visible ends, so caps are drawn only on shorter
        // arcs. The FILL style makes the caps solid rounded boxes instead of outlines.
        if (capRadius > 0 && Math.abs(sweepAngle) < 360) {
            paint.setStyle(Paint.Style.FILL);
            drawRoundedCap(startAngle, strokeWidth, capRadius, canvas, paint);
            drawRoundedCap(startAngle + sweepAngle, strokeWidth, capRadius, canvas, paint);
        }
    }

    /**
     * Rotates the canvas to the given angle and draws a rounded box across the stroke at distance
     * radius on the rotated x axis. save and restore keep the rotation from affecting later
     * drawing.
     */
    private void drawRoundedCap(float angle, float width, float cornerRadius, Canvas canvas, Paint paint) {
        float halfWidth = width / 2.0f;
        canvas.save();
        canvas.rotate(angle);
        canvas.drawRoundRect(new RectF(radius - halfWidth, cornerRadius, radius + halfWidth, -cornerRadius), cornerRadius, cornerRadius, paint);
        canvas.restore();
    }

    @Override
    public final void drawBackground(Canvas canvas, Paint paint) {
        // The ring colour comes from the view's indicatorColor combined with the drawable's
        // current alpha through ColorResolver.
        int resolve = ColorResolver.resolve(view.indicatorColor, drawable.alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setAntiAlias(true);
        paint.setColor(resolve);
        paint.setStrokeWidth(strokeWidth);
        float f = -radius;
        canvas.drawArc(new RectF(f, f, radius, radius), 0.0f, 360.0f, false, paint);
    }

    /**
     * Adds the inset on both sides to the view size. For example, size 40 with inset 4 gives 48.
     */
    public final int getTotalSize() {
        return view.inset * 2 + view.size;
    }

}
