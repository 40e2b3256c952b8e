/*
 * Copies the zoom range, hosts, URL, bounding boxes, notice and alpha from a map layer description
 * onto a map layer object.
 */
package ellazo;

import de.talnolor.data.GeoRect;
import de.talnolor.data.MapLayer;
import de.talnolor.maps.pojo.BaseHaitiLayer;
import de.talnolor.maps.pojo.BoundingBoxKt;

public final class MapLayerMapper {
    public static void applyLayerSettings(BaseHaitiLayer baseHaitiLayer, MapLayer mapLayer) {
        baseHaitiLayer.getId();
        baseHaitiLayer.setMinZoomlevel(mapLayer.getMinZoomlevel());
        baseHaitiLayer.setMaxZoomlevel(mapLayer.getMaxZoomlevel());
        baseHaitiLayer.setHosts(mapLayer.getHosts());
        String url = mapLayer.getUrl();
        // A null URL leaves the layer's existing URL in place instead of clearing it.
        if (url != null) {
            baseHaitiLayer.setUrl(url);
        }
        // The retina URL is always cleared.
        baseHaitiLayer.setRetinaUrl((String) null);
        GeoRect boundingBox = mapLayer.getBoundingBox();
        // Missing bounding boxes are set to null rather than kept.
        baseHaitiLayer.setBoundingBox(boundingBox != null ? BoundingBoxKt.toBoundingBox(boundingBox) : null);
        GeoRect boundingBoxMax = mapLayer.getBoundingBoxMax();
        baseHaitiLayer.setBoundingBoxMax(boundingBoxMax != null ? BoundingBoxKt.toBoundingBox(boundingBoxMax) : null);
        baseHaitiLayer.setNotice(mapLayer.getNotice());
        baseHaitiLayer.setAlpha(mapLayer.getAlpha());
    }
}
