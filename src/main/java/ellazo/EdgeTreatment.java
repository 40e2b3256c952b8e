/*
 * Default edge shape: a straight line across the edge's length that ignores both interpolation
 * values.
 */
package ellazo;

public class EdgeTreatment {
    public void getEdgePath(float length, float interpolation, float maxInterpolation, ShapePath shapePath) {
        shapePath.lineTo(length, 0.0f);
    }

    public boolean isEdge() {
        return this instanceof MarkerEdgeTreatment;
    }
}
