/*
 * Creates a renderer whose map, tile providers and URL modifier are all null.
 */
package ellazo;

public final class NullStyleLayer extends FeatureRenderer {

    protected NullStyleLayer() {
        super(null, null, null);
    }
}
