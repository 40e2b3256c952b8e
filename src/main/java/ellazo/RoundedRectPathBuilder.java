/*
 * Builds the outline of a rectangle whose four corners and four edges are shaped by a projection's
 * corner and edge treatments. It reuses preallocated paths, matrices and point buffers, so every
 * call on the shared INSTANCE writes into the same buffers. A first pass shapes each corner and
 * computes matrices that place it and the edge that follows. A second pass walks the corners
 * clockwise from top-right, appending each corner and then the edge to the next corner, and
 * records shadow operations when a listener is given. With clipping on, some edges go into a
 * separate contour that is unioned in at the end.
 */
package ellazo;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public final class RoundedRectPathBuilder {
    /**
     * Set to true by the constructor; when false, every edge is appended straight to the output
     * path.
     */
    public final boolean clipPathEnabled;
    public final Path edgePath;
    /**
     * One shape per corner: index 0 is top-right, 1 bottom-right, 2 bottom-left and 3 top-left.
     * buildPath's first pass fills them; the second pass and intersectsBounds read them.
     */
    public final PathShape[] cornerEdges;
    /**
     * Per-corner transform: a translation to the corner point followed by that corner's rotation.
     */
    public final Matrix[] cornerMatrices;
    /**
     * Per-edge transform anchored at the mapped end point of corner i with that corner's rotation,
     * so edge i starts where corner i ends.
     */
    public final Matrix[] edgeMatrices;
    public final PathShape tempEdge;
    public final Path tempPath;
    public final Path tempShapePath;
    public final PointF tempPoint;
    public final float[] tempPointsA;
    public final float[] tempPointsB;
    /**
     * Holds the bounds rectangle used in the clipping step.
     */
    public final Path rectPath;

    public static final class InstanceHolder {
        public static final RoundedRectPathBuilder INSTANCE = new RoundedRectPathBuilder();
    }

    /**
     * Maps corner which's shape into tempPath, replaces path with its intersection with that
     * shape, and returns true when the intersection's bounding box is non-empty. The caller's path
     * is altered.
     */
    public boolean intersectsBounds(Path path, int which) {
        Path edge = this.tempPath;
        edge.reset();

        PathShape shape = this.cornerEdges[which];
        shape.appendTo(this.cornerMatrices[which], edge);

        RectF dest = new RectF();
        path.computeBounds(dest, true);
        edge.computeBounds(dest, true);

        path.op(edge, Path.Op.INTERSECT);
        path.computeBounds(dest, true);

        if (!dest.isEmpty()) {
            return true;
        }
        return dest.width() > 1.0f && dest.height() > 1.0f;
    }

    public void buildPath(ProjectionLambda projection, float interpolation, RectF bounds, ShapedDrawable.PathListener cached, Path path) {
        // All three reusable paths are rewound so no geometry from an earlier call remains; path
        // is the caller's output.
        path.rewind();
        Path edge = this.edgePath;
        edge.rewind();
        Path rect = this.rectPath;
        rect.rewind();

        // rect holds the bounds rectangle for the clipping step below.
        rect.addRect(bounds, Path.Direction.CW);

        int i = 0;

        PointF shape;
        Matrix matrix;

        while (i < 4) {
            // The index walks clockwise from top-right: 0 top-right, 1 bottom-right, 2
            // bottom-left, 3 top-left.
            DnsLookup treatment = i == 1 ? projection.bottomRightCornerSize : i == 2 ? projection.bottomLeftCornerSize : i == 3 ? projection.topLeftCornerSize : projection.topRightCornerSize;
            Job2 shapeAppearance = i == 1 ? projection.bottomRightCorner : i == 2 ? projection.bottomLeftCorner : i == 3 ? projection.topLeftCorner : projection.topRightCorner;

            PathShape edgeShape = this.cornerEdges[i];

            // The corner treatment writes its shape into the reused PathShape, given the
            // interpolation and the corner size that the size object derives from bounds.
            shapeAppearance.applyCorner(interpolation, treatment.getCornerSize(bounds), edgeShape);

            int next = i + 1;
            // The rotation is ((i+1)%4)*90: top-right gets 90, bottom-right 180, bottom-left 270
            // and top-left 0.
            float angle = (float)((next % 4) * 90);

            matrix = this.cornerMatrices[i];
            matrix.reset();

            shape = this.tempPoint;
            if (i == 1) {
                shape.set(bounds.right, bounds.bottom);
            } else if (i == 2) {
                shape.set(bounds.left, bounds.bottom);
            } else if (i == 3) {
                shape.set(bounds.left, bounds.top);
            } else {
                shape.set(bounds.right, bounds.top);
            }

            matrix.setTranslate(shape.x, shape.y);
            matrix.preRotate(angle);

            PathShape edgeShape2 = this.cornerEdges[i];
            float[] pts = this.tempPointsA;
            // The corner's end point, mapped into view coordinates, becomes the origin of edge i's
            // matrix.
            pts[0] = edgeShape2.currentX;
            pts[1] = edgeShape2.currentY;
            matrix.mapPoints(pts);

            Matrix edgeMatrix = this.edgeMatrices[i];
            edgeMatrix.reset();
            edgeMatrix.setTranslate(pts[0], pts[1]);
            edgeMatrix.preRotate(angle);

            i = next;
        }

        // Second pass. It needs every corner shape and matrix from the first pass, because edge i
        // reaches to corner (i+1)%4.
        for (i = 0; i < 4; ++i) {
            float[] pts = this.tempPointsA;
            Matrix cornerMatrix = this.cornerMatrices[i];

            PathShape cornerShape = this.cornerEdges[i];
            pts[0] = cornerShape.startX;
            pts[1] = cornerShape.startY;
            cornerMatrix.mapPoints(pts);

            // The first corner's start opens the contour; each later start joins with a straight
            // line from the previous edge's end.
            if (i == 0) {
                path.moveTo(pts[0], pts[1]);
            } else {
                path.lineTo(pts[0], pts[1]);
            }

            this.cornerEdges[i].appendTo(cornerMatrix, path);

            // With a listener, the owner's bit i in incompatibleShadowOps is cleared, and a copy
            // of the corner's draw operations with a copy of its matrix goes into
            // cornerShadowOps[i]. The copies matter because cornerEdges and the matrices are
            // reused on the next call.
            if (cached != null) {
                ShapedDrawable owner = cached.this$0;
                owner.incompatibleShadowOps.set(i, false);
                cornerShape.addConnectingShadow(cornerShape.shadowAngle);
                MatrixShadowOperation pos = new MatrixShadowOperation(new ArrayList(cornerShape.drawOps), new Matrix(cornerMatrix));
                owner.cornerShadowOps[i] = pos;
            }

            int next = (i + 1) % 4;
            pts = this.tempPointsA;
            pts[0] = this.cornerEdges[i].currentX;
            pts[1] = this.cornerEdges[i].currentY;

            cornerMatrix.mapPoints(pts);

            float[] pointsB = this.tempPointsB;
            PathShape otherCorner = this.cornerEdges[next];
            pointsB[0] = otherCorner.startX;
            pointsB[1] = otherCorner.startY;

            Matrix nextCornerMatrix = this.cornerMatrices[next];
            nextCornerMatrix.mapPoints(pointsB);

            // Edge length is the gap from corner i's end to the next corner's start, less 0.001
            // and floored at zero. Ends 10 apart give 9.999; touching corners give 0.
            float distance = (float)Math.hypot(pts[0] - pointsB[0], pts[1] - pointsB[1]);
            float edgeLength = Math.max(distance - 0.001f, 0.0f);

            pts = this.tempPointsA;
            pts[0] = this.cornerEdges[i].currentX;
            pts[1] = this.cornerEdges[i].currentY;
            cornerMatrix.mapPoints(pts);

            float offset;
            // Edges 0 and 2 use the vertical distance of corner i's end point from the bounds
            // centre, and edges 1 and 3 use the horizontal distance.
            if (i != 1 && i != 3) {
                offset = Math.abs(bounds.centerY() - pts[1]);
            } else {
                offset = Math.abs(bounds.centerX() - pts[0]);
            }

            PathShape edgeShape = this.tempEdge;
            edgeShape.reset(0.0f, 0.0f, 270.0f, 0.0f);

            EdgeTreatment edgeTreatment;
            // Edge i follows corner i: 0 is the right edge, 1 bottom, 2 left, 3 top.
            if (i == 1) {
                edgeTreatment = projection.bottomEdge;
            } else if (i == 2) {
                edgeTreatment = projection.leftEdge;
            } else if (i == 3) {
                edgeTreatment = projection.topEdge;
            } else {
                edgeTreatment = projection.rightEdge;
            }

            edgeTreatment.getEdgePath(edgeLength, offset, interpolation, edgeShape);

            Matrix edgeMatrix = this.edgeMatrices[i];
            Path shapePath = this.tempShapePath;
            // shapePath is a scratch copy of the mapped edge, used only for the intersection
            // tests.
            shapePath.reset();
            edgeShape.appendTo(edgeMatrix, shapePath);

            if (!this.clipPathEnabled) {
                edgeShape.appendTo(edgeMatrix, path);
            } else {
                // An edge goes straight into the outline only when isEdge() is false and the tests
                // find no overlap with either neighboring corner. Otherwise it goes into the
                // separate edge contour.
                if (!edgeTreatment.isEdge() && !this.intersectsBounds(shapePath, i) && !this.intersectsBounds(shapePath, next)) {
                    edgeShape.appendTo(edgeMatrix, path);
                } else {
                    shapePath.op(shapePath, rect, Path.Op.DIFFERENCE);

                    pts = this.tempPointsA;
                    pts[0] = edgeShape.startX;
                    pts[1] = edgeShape.startY;
                    edgeMatrix.mapPoints(pts);

                    // Each edge in the separate contour starts its own subpath at its mapped start
                    // point.
                    edge.moveTo(pts[0], pts[1]);
                    edgeShape.appendTo(edgeMatrix, edge);
                }
            }

            // Edge shadows clear bits 4 to 7 of incompatibleShadowOps and fill edgeShadowOps[i],
            // again as copies because tempEdge and the matrices are reused.
            if (cached != null) {
                ShapedDrawable owner = cached.this$0;
                owner.incompatibleShadowOps.set(i + 4, false);
                edgeShape.addConnectingShadow(edgeShape.shadowAngle);
                MatrixShadowOperation pos = new MatrixShadowOperation(new ArrayList(this.tempEdge.drawOps), new Matrix(edgeMatrix));
                owner.edgeShadowOps[i] = pos;
            }
        }

        path.close();
        edge.close();

        // With no edges in the separate contour, the closed outline is the result; otherwise that
        // contour is merged in by union.
        if (edge.isEmpty()) {
            return;
        }

        path.op(edge, Path.Op.UNION);
    }

    public RoundedRectPathBuilder() {
        super();

        // Clipping is always enabled for instances built here.
        this.clipPathEnabled = true;
        this.cornerEdges = new PathShape[4];
        this.cornerMatrices = new Matrix[4];
        this.edgeMatrices = new Matrix[4];
        this.tempPoint = new PointF();
        this.edgePath = new Path();
        this.rectPath = new Path();
        this.tempEdge = new PathShape();
        this.tempPointsA = new float[2];
        this.tempPointsB = new float[2];
        this.tempShapePath = new Path();
        this.tempPath = new Path();

        // Each corner gets its shape and both matrices up front, so buildPath does not allocate
        // them.
        for (int i = 0; i < 4; ++i) {
            this.cornerEdges[i] = new PathShape();
            this.cornerMatrices[i] = new Matrix();
            this.edgeMatrices[i] = new Matrix();
        }
    }
}
