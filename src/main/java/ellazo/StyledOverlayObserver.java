/*
 * Renders styled map features and keeps them in step with their changes. applyStyles fills any
 * missing point, line or polygon style with the renderer's defaults and registers the feature with
 * them. While the layer is on the map, it then replaces the feature's drawn object and records it
 * in features. update responds to a feature's change notice by redrawing, removing or adding its
 * drawn object, based on whether one exists and whether the feature has geometry.
 */
package ellazo;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public final class StyledOverlayObserver extends FeatureRenderer implements Observer {



    public StyledOverlayObserver(GoogleMapProxy map, HashMap tileUrlProviders, TileUrlModifier tileUrlModifier) {
        super(map,tileUrlProviders, tileUrlModifier);
    }

    public final void applyStyles(StyledFeature baseOverlay) {
        if (baseOverlay instanceof StyledFeature) {
            Observable pointStyle = baseOverlay.pointStyle;
            if (pointStyle == null) {
                // A missing style is replaced by the renderer default; if that default is null
                // too, an IllegalArgumentException is thrown, after any earlier style in this
                // method has already been assigned.
                PointStyle defaultPointStyle = this.defaultPointStyle;
                if (defaultPointStyle == null) {
                    throw new IllegalArgumentException("Point style cannot be null");
                }
                if (pointStyle != null) {
                    pointStyle.deleteObserver(baseOverlay);
                }
                baseOverlay.pointStyle = defaultPointStyle;
                // Registering the feature as an observer of the style lets later style changes
                // reach it, and checkRedraw then runs once for the style just set.
                defaultPointStyle.addObserver(baseOverlay);
                baseOverlay.checkRedraw(baseOverlay.pointStyle);
            }
            Observable lineStringStyle = baseOverlay.lineStringStyle;
            if (lineStringStyle == null) {
                LineStringStyle defaultLineStringStyle = this.defaultLineStringStyle;
                if (defaultLineStringStyle == null) {
                    throw new IllegalArgumentException("Line string style cannot be null");
                }
                if (lineStringStyle != null) {
                    lineStringStyle.deleteObserver(baseOverlay);
                }
                baseOverlay.lineStringStyle = defaultLineStringStyle;
                defaultLineStringStyle.addObserver(baseOverlay);
                baseOverlay.checkRedraw(baseOverlay.lineStringStyle);
            }
            Observable polygonStyle = baseOverlay.polygonStyle;
            if (polygonStyle == null) {
                PolygonStyle defaultPolygonStyle = this.defaultPolygonStyle;
                if (defaultPolygonStyle == null) {
                    throw new IllegalArgumentException("Polygon style cannot be null");
                }
                if (polygonStyle != null) {
                    polygonStyle.deleteObserver(baseOverlay);
                }
                baseOverlay.polygonStyle = defaultPolygonStyle;
                defaultPolygonStyle.addObserver(baseOverlay);
                baseOverlay.checkRedraw(baseOverlay.polygonStyle);
            }
        }

        boolean layerOnMap = this.layerOnMap;
        FeatureMap<MapFeature> features = this.features;
        // tileParams stays null when the layer is off the map or the feature has no geometry, so
        // features still records the feature, with no drawn object.
        Object tileParams = null;
        if (layerOnMap) {
            // Any object already drawn for this feature is removed first, so applying styles again
            // does not leave a second copy on the map.
            if (features.containsKey(baseOverlay)) removeFromMap(features.get(baseOverlay));

            if (baseOverlay.hasGeometry()) {
                if ((Object) baseOverlay instanceof PlacemarkFeature) {
                    if (baseOverlay.properties.containsKey("visibility")) {
                        Integer.parseInt(baseOverlay.getProperty("visibility"));
                    }
                    // placemark features are not supported here
                    throw new NullPointerException();
                }
                tileParams = addFeatureToMap(baseOverlay, baseOverlay.geometry);
            }
        }
        features.put(baseOverlay, tileParams);
        if (this.layerOnMap) {
            // Registers the renderer for the feature's own changes, which arrive in update.
            baseOverlay.addObserver(this);
        }
    }

    @Override
    public final void update(Observable observable, Object arg) {
        if (!(observable instanceof StyledFeature)) return;
        StyledFeature overlay = (StyledFeature) observable;

        // A non-null entry means the feature is drawn; the branches below redraw it, remove it
        // once its geometry is gone, or run applyStyles when a feature with no drawn object has
        // geometry.
        Object tileParams = features.get(overlay);
        boolean override =  tileParams != null;
        if (override && overlay.hasGeometry()) {
            removeFromMap(tileParams);
            features.put(overlay, null);
            // A redraw happens only when a map is present; otherwise the entry stays null.
            if (map != null && overlay.hasGeometry()) {
                features.put(overlay, addFeatureToMap(overlay, overlay.geometry));
            }
        } else if (override && !overlay.hasGeometry()) {
            removeFromMap(tileParams); // remove
            features.put(overlay, null);
        } else if (!override && overlay.hasGeometry()) {
            applyStyles(overlay);
        }
    }


}
