/*
 * Exposes fill, stroke, icon and z-index style values as boxed, possibly null types.
 */
package ellazo;

public interface GeoStyleProvider {
    Integer getFillColor();

    Double getFillOpacity();

    String getIconResName();

    Integer getStrokeColor();

    Double getStrokeOpacity();

    Integer getStrokeWidth();

    Integer getZIndex();
}
