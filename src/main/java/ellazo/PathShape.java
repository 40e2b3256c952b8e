/*
 * Records an outline as edges (arcs and straight lines) that can be replayed into a Path. In
 * parallel it keeps shadow draw operations, tracking the current point and heading in degrees.
 * addLineTo and addArc append an edge and its shadow piece, first calling addTurn to add a corner
 * shadow when the heading changes by at most 180 degrees. appendTo replays only the edges; drawOps
 * also holds the corner pieces, so it can be longer than edges. The constructor starts at the
 * origin heading 270, and reset restarts the shape.
 */
package ellazo;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import java.util.ArrayList;

public final class PathShape {
    @Deprecated
    public float currentAngle;
    @Deprecated
    public float endAngle;
    @Deprecated
    public float startX;
    @Deprecated
    public float startY;
    @Deprecated
    public float currentX;
    @Deprecated
    public float currentY;
    public final ArrayList<Edge> edges = new ArrayList<>();
    /**
     * Holds one shadow piece per edge plus one ArcShadow for each corner added by addTurn, all in
     * drawing order.
     */
    public final ArrayList<ShadowPiece> drawOps = new ArrayList<>();

    public PathShape() {
        reset(0, 0, 270, 0);
    }

    public final void addTurn(float newAngle) {
        if (currentAngle == newAngle) return;
        // The +360 and modulo give the clockwise turn. Heading 350 to 10 gives (10 - 350 + 360) %
        // 360 = 20. Heading 10 to 350 gives 340, which exceeds 180, so no corner is added and
        // currentAngle is left as it was.
        float turnDegrees = (newAngle - currentAngle + 360f) % 360f;
        if (turnDegrees > 180f) return;
        // A zero-size arc at the corner. ArcShadow grows its bounds by the inset, so the corner
        // shadow is a wedge of radius inset centred on the current point.
        ArcEdge edge = new ArcEdge(currentX, currentY, currentX, currentY);
        edge.startAngle = currentAngle;
        edge.sweepAngle = turnDegrees;
        ShadowPiece piece = new ArcShadow(edge);
        drawOps.add(piece);
        currentAngle = newAngle;
    }

    /**
     * Angles are in degrees.
     * Zero is East, 270 is North, 90 South, 180 West, 45 Southeast, etc.
     *
     * <pre>
     *      270
     *       ^
     *       |
     * 180 <-+-> 0
     *       |
     *       v
     *      90
     * </pre>
     */
    public final void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        ArcEdge edge = new ArcEdge(left, top, right, bottom);
        edge.startAngle = startAngle;
        edge.sweepAngle = sweepAngle;
        edges.add(edge);

        ShadowPiece piece = new ArcShadow(edge);
        float arcEndAngle = startAngle + sweepAngle;
        // a negative sweep draws the shadow inside the bounds, so the shadow direction is flipped
        boolean drawShadowInsideBounds = sweepAngle < 0;
        // For a negative sweep both the turn-in heading and the outgoing heading are rotated by
        // 180. For example, start 0 and sweep -90 turn to 180 and leave at (180 - 90) % 360 = 90.
        // Start 270 and sweep 90 leave at 360 without reduction, which addTurn's modulo still
        // handles.
        float shadowEndAngle = drawShadowInsideBounds ? (180f + arcEndAngle) % 360f : arcEndAngle;

        addTurn(drawShadowInsideBounds ? (startAngle + 180f) % 360f : startAngle);
        drawOps.add(piece);
        currentAngle = shadowEndAngle;
        // Moves to the arc's end point on the ellipse inscribed in the bounds: centre plus
        // half-width times cos and half-height times sin. For bounds (0, 0, 100, 100) and end
        // angle 0, this gives (100, 50).
        currentX = (right - left) / 2f * (float) Math.cos(Math.toRadians(arcEndAngle)) + (left + right) * 0.5f;
        currentY = (bottom - top) / 2f * (float) Math.sin(Math.toRadians(arcEndAngle)) + (top + bottom) * 0.5f;
    }

    public final void addLineTo(float x, float y) {
        LineEdge line = new LineEdge();
        line.x = x;
        line.y = y;
        edges.add(line);

        // The shadow's origin is the point before the move, so it must be built before currentX
        // and currentY change.
        LineShadow shadow = new LineShadow(line, currentX, currentY);
        // Heading is the line's slope angle plus 270. A line from (0, 0) to (30, 40) gives atan(40
        // / 30) of about 53.13, so the heading is about 323.13.
        float angle = shadow.getAngle() + 270f;

        addTurn(angle);
        drawOps.add(shadow);
        currentAngle = angle;
        currentX = x;
        currentY = y;
    }

    /**
     * Edges are appended in the order they were added, each mapped through the given matrix.
     */
    public final void appendTo(Matrix matrix, Path p) {
        for (Edge edge : edges) {
            edge.applyToPath(matrix, p);
        }
    }

    /**
     * Sets the initial position and direction for the path shape.
     * This can also be used to reset the shape.
     *
     * @param x       initial x coordinate
     * @param y       initial y coordinate
     * @param degrees initial angle in degrees; see {@link #addArc(float, float, float, float, float, float)}
     * @param sweep   degrees added to the initial angle to get the end angle
     */
    public final void reset(float x, float y, float degrees, float sweep) {
        startX = x;
        startY = y;
        currentX = x;
        currentY = y;
        currentAngle = degrees;
        // For example, degrees 270 and sweep 180 give (450) % 360 = 90.
        endAngle = (degrees + sweep) % 360;
        // Both lists are emptied, so edges and shadows from before the reset are dropped.
        edges.clear();
        drawOps.clear();
    }

    public abstract static class Edge {
        /**
         * Per-edge scratch matrix that receives the inverse of the matrix passed to applyToPath.
         */
        public final Matrix matrix = new Matrix();

        public abstract void applyToPath(Matrix matrix, Path path);
    }

    public static final class ArcEdge extends Edge {
        /**
         * Static scratch rectangle, refilled on each applyToPath call from this edge's bounds.
         */
        public static final RectF scratchRect = new RectF();
        @Deprecated
        public float startAngle;
        @Deprecated
        public float sweepAngle;
        @Deprecated
        public float left;
        @Deprecated
        public float top;
        @Deprecated
        public float right;
        @Deprecated
        public float bottom;

        public ArcEdge(float left, float top, float right, float bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }

        @Override
        public final void applyToPath(Matrix matrix, Path path) {
            Matrix inverted = this.matrix;
            // The path is mapped back by the inverse, the arc is added in shape coordinates, and
            // the path is then mapped forward again. The new segment therefore ends up transformed
            // by the matrix while earlier segments are unchanged.
            matrix.invert(inverted);
            path.transform(inverted);
            scratchRect.set(left, top, right, bottom);
            // With forceMoveTo false, Path.arcTo joins the previous point to the arc start with a
            // line.
            path.arcTo(scratchRect, startAngle, sweepAngle, false);
            path.transform(matrix);
        }
    }

    public static final class LineEdge extends Edge {
        public float x;
        public float y;

        @Override
        public final void applyToPath(Matrix matrix, Path path) {
            Matrix inverted = this.matrix;
            matrix.invert(inverted);
            path.transform(inverted);
            path.lineTo(x, y);
            path.transform(matrix);
        }
    }

    public abstract static class ShadowPiece {
        public static final Matrix tmpMatrix = new Matrix();
        /**
         * Per-piece matrix, rebuilt from the parent matrix on each draw.
         */
        public final Matrix matrix = new Matrix();

        public abstract void draw(Matrix matrix, ShadowRenderer shadowRenderer, int inset, Canvas canvas);
    }

    public static final class LineShadow extends ShadowPiece {
        public final LineEdge edge;
        public final float originX;
        public final float originY;

        public LineShadow(LineEdge edge, float originX, float originY) {
            this.edge = edge;
            this.originX = originX;
            this.originY = originY;
        }

        /**
         * Uses atan of dy/dx, so the result lies from -90 to 90 degrees. A vertical line gives an
         * infinite ratio and hence plus or minus 90.
         */
        public final float getAngle() {
            LineEdge line = edge;
            return (float) Math.toDegrees(Math.atan((line.y - originY) / (line.x - originX)));
        }

        @Override
        public final void draw(Matrix parentMatrix, ShadowRenderer se, int inset, Canvas canvas) {
            LineEdge line = edge;
            float x = line.x - originX;
            float y = line.y - originY;
            x = (float) Math.hypot(x, y);
            y = 0;
            // The shadow is built along the x axis from 0 to the line's length. For (0, 0) to (30,
            // 40) the length is 50.
            RectF bounds = new RectF(0, y, x, y);
            Matrix localMatrix = this.matrix;
            localMatrix.set(parentMatrix);
            localMatrix.preTranslate(originX, originY);
            // Translating to the origin and rotating by the slope angle lays the x axis along the
            // edge.
            localMatrix.preRotate(getAngle());

            bounds.bottom += inset;
            // The rectangle spans y from -inset to 0, a band of inset thickness on one side of the
            // edge.
            bounds.offset(0, -inset);
            int[] colors = ShadowRenderer.edgeColors;
            float[] positions = ShadowRenderer.edgePositions;
            colors[0] = se.shadowEndColor;
            colors[1] = se.shadowMiddleColor;
            colors[2] = se.shadowStartColor;
            Paint paint = se.edgeShadowPaint;
            float left = bounds.left;
            x = bounds.top;
            y = bounds.bottom;
            // Vertical gradient from the band's outer side (end color) through the middle color to
            // the start color at the edge itself.
            paint.setShader(new LinearGradient(left, x, left, y, colors, positions, Shader.TileMode.CLAMP));
            canvas.save();
            canvas.concat(localMatrix);
            canvas.drawRect(bounds, paint);
            canvas.restore();
        }
    }

    public static final class ArcShadow extends ShadowPiece {
        public final ArcEdge edge;

        public ArcShadow(ArcEdge edge) {
            this.edge = edge;
        }

        @Override
        public final void draw(Matrix matrix, ShadowRenderer se, int inset, Canvas canvas) {
            ArcEdge arc = edge;
            float startAngle = arc.startAngle;
            float sweepAngle = arc.sweepAngle;
            RectF bounds = new RectF(arc.left, arc.top, arc.right, arc.bottom);
            // A negative sweep means the shadow lies inside the arc's bounds, so the band colors
            // run in reverse and no clip path is built.
            boolean rewinded = sweepAngle < 0;
            int i = 0;
            Path path = se.scratchPath;
            int[] bandColors = ShadowRenderer.cornerColors;
            if (rewinded) {
                bandColors[0] = 0;
                bandColors[1] = se.shadowEndColor;
                bandColors[2] = se.shadowMiddleColor;
                bandColors[3] = se.shadowStartColor;
            } else {
                path.rewind();
                path.moveTo(bounds.centerX(), bounds.centerY());
                path.arcTo(bounds, startAngle, sweepAngle);
                path.close();
                // For a positive sweep the pie-shaped wedge of the arc is kept as a clip path
                // before the bounds grow outward by the inset.
                bounds.inset(-inset, -inset);
                bandColors[0] = 0;
                bandColors[1] = se.shadowStartColor;
                bandColors[2] = se.shadowMiddleColor;
                bandColors[3] = se.shadowEndColor;
            }
            float radius = bounds.width() / 2;
            // Zero or negative width gives no gradient radius, so nothing is drawn.
            if (radius <= 0) {
                return;
            }
            float insetRadius = inset;
            // Only entries 1 and 2 of the positions array are written here. For example, width 100
            // and inset 10 expand to 120, so radius is 60 and innerEdge is 1 - 10/60, about 0.833.
            // The middle stop is about 0.917: transparent up to the arc, then fading across the 10
            // px ring.
            float innerEdge = 1.0f - insetRadius / radius;
            float outerEdge = (1.0f - innerEdge);
            float[] bandPositions = ShadowRenderer.cornerPositions;
            bandPositions[1] = innerEdge;
            bandPositions[2] = innerEdge + outerEdge / 2.0f;
            Shader shader = new RadialGradient(
                    bounds.centerX(),
                    bounds.centerY(),
                    radius,
                    bandColors,
                    bandPositions,
                    Shader.TileMode.CLAMP
            );
            Paint paint = se.cornerShadowPaint;
            paint.setShader(shader);
            canvas.save();
            canvas.concat(matrix);
            // The circular gradient's radius comes from the width, so the y axis is scaled by
            // height over width to match non-square bounds.
            canvas.scale(1, bounds.height() / bounds.width());
            if (!rewinded) {
                i = 1;
            }
            Region.Op clipOp = Region.Op.DIFFERENCE;
            if (i != 0) {
                // Only positive sweeps clip out the arc's own wedge, so the shadow appears only in
                // the ring outside the arc.
                canvas.clipPath(path, clipOp);
                canvas.drawPath(path, se.transparentPaint);
            }
            // useCenter true draws a pie slice filled by the radial gradient.
            canvas.drawArc(bounds, startAngle, sweepAngle, true, paint);
            // Restoring drops the concat, scale and clip together.
            canvas.restore();
        }
    }
}
