/*
 * Draws a polyline of geo points on a map canvas. Each draw projects the points to pixels and
 * clips every segment to a rectangle enlarged by twice the canvas size on each side. It then
 * builds one Path from the visible pieces and strokes it, with the border paint first when a
 * border width was given. Paints are built once at construction from the width and colors, and
 * setDashStyle changes only the main paint's dash and cap. The Point fields are scratch storage
 * refilled on every draw.
 */
package ellazo;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Region;

import de.talnolor.data.GeoPoint;
import de.talnolor.haconmap.view.MapView;
import de.talnolor.maps.ShapeStyle;

import java.util.List;

/**
 * A simple line (akin to a polyline), which connects the geo points.
 */
public final class PolylineOverlay extends MapOverlay {

    /**
     * Reused across draws and rewound at the start of each one.
     */
    public Path path;

    /**
     * Stroke paint for the line itself; setDashStyle changes its dash and cap after construction.
     */
    public Paint paint;

    // Optional border line, drawn beneath the line.
    public Paint borderPaint;

    /**
     * Held as given, so later changes to the list show on the next draw.
     */
    public final List<GeoPoint> points;

    /**
     * previousPoint and currentPoint hold one segment's projected ends, and clippedPoint is the
     * copy that clipSegment moves.
     */
    public final Point previousPoint = new Point();
    public final Point currentPoint = new Point();
    public final Point clippedPoint = new Point();

    /**
     * End of the last piece added to the path; a piece that starts there continues without a
     * moveTo. It is reset to 0,0, which matches a rewound path's current point.
     */
    public final Point lastMovedPoint = new Point();

    /**
     * Also sets the dash and gap lengths in setDashStyle; later changes affect paints only when
     * initPaints or setDashStyle runs again.
     */
    public float width;

    public int color;

    public int borderColor;

    public float borderWidth;

    public PolylineOverlay(List<GeoPoint> ppoints, float pwidth, int pcolor, float pborderWidth, int pborderColor) {
        points = ppoints;

        width = pwidth;
        color = pcolor;
        borderWidth = pborderWidth;
        borderColor = pborderColor;

        initPaints();
    }

    @Override
    public final void draw(Canvas canvas, MapView mapView) {
        // Fewer than two points draw nothing.
        if (points.size() >= 2) {
            // calculate screen points & draw
            Projection proj = mapView.projection;

            path.rewind();
            lastMovedPoint.set(0, 0);

            // Clip against the canvas enlarged by twice its size on each side, so that
            // segments between points far outside the screen are still drawn.
            int clippingMarginX = canvas.getWidth() * 2;
            int clippingMarginY = canvas.getHeight() * 2;

            // A 1080x1920 canvas gives margins of 2160 and 3840, so the rectangle spans
            // -2160,-3840 to 3240,5760.
            Rect clippingRect = new Region(-clippingMarginX, -clippingMarginY,
                    canvas.getWidth() + clippingMarginX, canvas.getHeight() + clippingMarginY).getBounds();

            GeoPoint geopt = points.get(0);
            proj.toPixels(geopt, currentPoint);
            // Each point is projected once, and its visibility carries over as the next segment's
            // start.
            boolean pointVisible = clippingRect.contains(currentPoint.x, currentPoint.y);

            for (int i = 0; i < points.size() - 1; i++) {
                previousPoint.set(currentPoint.x, currentPoint.y);

                geopt = points.get(i + 1);
                proj.toPixels(geopt, currentPoint);
                final boolean nextPointVisible = clippingRect.contains(currentPoint.x, currentPoint.y);

                // clippedPoint starts as a copy of the start, so previousPoint changes only when
                // the start is outside.
                clippedPoint.set(previousPoint.x, previousPoint.y);
                // Clip the previous point against the clipping area.
                final boolean clippedLine = clipSegment(clippedPoint, currentPoint,
                        clippingRect.left, clippingRect.top, clippingRect.right, clippingRect.bottom);

                // A segment is kept when either end is inside or the start could be moved onto the
                // border; otherwise it is skipped.
                if (pointVisible || nextPointVisible || clippedLine) {

                    // An outside start is replaced by its position on the border.
                    if(!pointVisible)
                        previousPoint.set(clippedPoint.x, clippedPoint.y);

                    // Clip a copy of the end point so currentPoint keeps its projected value as
                    // the next segment's start.
                    clippedPoint.set(currentPoint.x, currentPoint.y);
                    // An outside end is moved toward the start onto the border.
                    if (!nextPointVisible)
                        clipSegment(clippedPoint, previousPoint, clippingRect.left, clippingRect.top, clippingRect.right, clippingRect.bottom);

                    // Consecutive visible segments share their joint, so only a break in the line
                    // starts a new subpath.
                    if (!previousPoint.equals(lastMovedPoint)) {
                        path.moveTo(previousPoint.x, previousPoint.y);
                    }
                    path.lineTo(clippedPoint.x, clippedPoint.y);
                    lastMovedPoint.set(clippedPoint.x, clippedPoint.y);
                }
                // The end's visibility becomes the next segment's start visibility.
                pointVisible = nextPointVisible;
            }

            // Border first.
            if (borderPaint != null)
                canvas.drawPath(path, borderPaint);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Moves p1 along the line towards p2 onto the border of the rectangle (left,bottom) (right,top).
     * @return whether p1 was moved onto the border; otherwise p1 is left unchanged
     */
    public static boolean clipSegment(Point p1, Point p2,
                                    int left, int bottom, int right, int top)
    {
        // Moves p2 to the origin, so the segment lies on a line through the origin with slope
        // deltay/deltax. For p1 10,5 with p2 at 0,0 and right edge 4, x clips to 4 and y to 4*5/10
        // = 2.
        p1.offset(-p2.x, -p2.y);
        left -= p2.x;
        right -= p2.x;
        bottom -= p2.y;
        top -= p2.y;

        float deltax = p1.x;
        float deltay = p1.y;

        int clippedX = 0;
        int clippedY = 0;
        boolean clipped = false;

        if (deltax < left) {
            clippedY = (int) (left * deltay / deltax);
            clippedX = left;
            clipped = true;
        } else if (deltax > right) {
            clippedY = (int) (right * deltay / deltax);
            clippedX = right;
            clipped = true;
        }
        // A crossing on a vertical edge counts only within the vertical range; otherwise the
        // horizontal edges are tried.
        if (clipped && clippedY >= bottom && clippedY <= top) {
            p1.set(clippedX, clippedY);
            p1.offset(p2.x, p2.y);
            return true;
        }

        clipped = false;

        // Same as above with the axes swapped, so x is scaled by the ratio of the edge to deltay.
        if (deltay < bottom) { // clip to bottom
            clippedX = (int) (deltax * bottom / deltay);
            clippedY = bottom;
            clipped = true;
        } else if (deltay > top) {
            clippedX = (int) (deltax * top / deltay);
            clippedY = top;
            clipped = true;
        }
        if (clipped && clippedX >= left && clippedX <= right) {
            p1.set(clippedX, clippedY);
            p1.offset(p2.x, p2.y);
            return true;
        }
        // No crossing puts p1 back at its original position.
        p1.offset(p2.x, p2.y);
        return false;
    }

    public final void initPaints()
    {
        path = new Path();

        paint = new Paint();
        // Both paints draw without anti-aliasing.
        paint.setAntiAlias(false);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);

        // With a border width of 0 or less, borderPaint stays null and draw skips the border.
        if (borderWidth > 0) {
            borderPaint = new Paint();
            borderPaint.setAntiAlias(false);
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
        }
    }

    public final void setDashStyle(ShapeStyle pdashStyle)
    {
        // A null style is treated as solid.
        if (pdashStyle == null)
            pdashStyle = ShapeStyle.SOLID_STROKED;
        switch (pdashStyle) {
        case DASHED_STROKED:
            // With width 4 this gives 4 px dashes and 12 px gaps, at phase 1.
            paint.setPathEffect(new DashPathEffect(new float[] {width, 3.0f * width}, 1.0f));
            paint.setStrokeCap(Paint.Cap.SQUARE);
            break;
        case DOTTED_STROKED:
            // The near-zero dash with a round cap draws dots as wide as the stroke, spaced about 2
            // widths apart.
            paint.setPathEffect(new DashPathEffect(new float[] {0.10f, 2.0f * width}, 1.0f));
            paint.setStrokeCap(Paint.Cap.ROUND);
            break;
        case SOLID_STROKED:
            // Solid removes any earlier dash effect; the border paint keeps its plain stroke in
            // every style.
            paint.setPathEffect(null);
            paint.setStrokeCap(Paint.Cap.BUTT);
            break;
        default:
            break;
        }
    }
}
