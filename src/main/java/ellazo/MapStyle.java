/*
 * Immutable map drawing style read from a JSON property object: stroke and fill colours and
 * opacities, stroke width, z-index and a marker icon name. A null object leaves every value null
 * except the icon name, which then takes the given default. The default also applies when
 * marker-symbol is absent.
 */
package ellazo;

import android.graphics.Color;

import de.talnolor.utils.CoreUtilsKt;

import org.json.JSONObject;

public final class MapStyle implements GeoStyleProvider {
    public final Integer fillColor;
    public final Double fillOpacity;
    public final String iconResName;
    public final Integer strokeColor;
    public final Double strokeOpacity;
    public final Integer strokeWidth;
    public final Integer zIndex;

    public MapStyle(JSONObject jSONObject, String str) {
        String optString;
        String optString2;
        this.strokeWidth = jSONObject != null ? CoreUtilsKt.getIntOrNull(jSONObject, "stroke-width") : null;
        // optString returns an empty string for a missing key, and that maps to null. Any other
        // text goes through Color.parseColor, so "#ff0000" becomes 0xFFFF0000, while an unparsable
        // value makes the constructor throw IllegalArgumentException.
        this.strokeColor = (jSONObject == null || (optString2 = jSONObject.optString("stroke")) == null) ? null : optString2.length() == 0 ? null : Integer.valueOf(Color.parseColor(optString2));
        this.strokeOpacity = jSONObject != null ? CoreUtilsKt.getDoubleOrNull(jSONObject, "stroke-opacity") : null;
        this.fillColor = (jSONObject == null || (optString = jSONObject.optString("fill")) == null) ? null : optString.length() == 0 ? null : Integer.valueOf(Color.parseColor(optString));
        this.fillOpacity = jSONObject != null ? CoreUtilsKt.getDoubleOrNull(jSONObject, "fill-opacity") : null;
        this.zIndex = jSONObject != null ? CoreUtilsKt.getIntOrNull(jSONObject, "z-index") : null;
        String markerSymbol = jSONObject != null ? CoreUtilsKt.getStringOrNull(jSONObject, "marker-symbol") : null;
        // marker-symbol takes precedence over the str default whenever it is present.
        this.iconResName = markerSymbol != null ? markerSymbol : str;
    }

    @Override
    public Integer getFillColor() {
        return this.fillColor;
    }

    @Override
    public Double getFillOpacity() {
        return this.fillOpacity;
    }

    @Override
    public String getIconResName() {
        return this.iconResName;
    }

    @Override
    public Integer getStrokeColor() {
        return this.strokeColor;
    }

    @Override
    public Double getStrokeOpacity() {
        return this.strokeOpacity;
    }

    @Override
    public Integer getStrokeWidth() {
        return this.strokeWidth;
    }

    @Override
    public Integer getZIndex() {
        return this.zIndex;
    }
}
