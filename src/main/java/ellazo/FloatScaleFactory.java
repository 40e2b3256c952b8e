/*
 * Wraps every shape that is not a RatioMeasure in an OffsetShape with the stored scale; a
 * RatioMeasure is returned unchanged.
 */
package ellazo;

public final class FloatScaleFactory implements ShapeModel.TransformFactory {
    public final float scale;

    public FloatScaleFactory(float scale) {
        this.scale = scale;
    }

    @Override
    public final Transformation2 transform(Transformation2 shape) {
        return shape instanceof RatioMeasure ? shape : new OffsetShape(scale, shape);
    }
}
