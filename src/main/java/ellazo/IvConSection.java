/*
 * Connection section backed by JSON whose class field must be IVCS, exposing its styles, icon, GIS
 * type and hidden flag from that JSON. It can be built from existing JSON, which is checked, or by
 * copying another IvSection, which writes each value into the JSON under the keys that the getters
 * read. Each route-style getter parses its stored style; when that style is absent, it derives one
 * from the product icon and the line style, or falls back to a default RouteStyle. The icon is
 * resolved once and then cached.
 */
package ellazo;

import de.talnolor.data.TalnolorDataTypes$IVGisType;
import de.talnolor.data.RouteStyle;
import de.talnolor.data.StyledProductIcon;
import de.talnolor.utils.StyleUtils;

public final class IvConSection extends JsonConSection implements IvSection {
    public StyledProductIcon icon;

    public IvConSection(JsonData json) {
        super(json);
        // Any class value other than IVCS rejects the data with IllegalArgumentException, so a
        // different section kind is never wrapped.
        if (!"IVCS".equals(json.getPrimitive("class").asString())) {
            throw new IllegalArgumentException("JsonIVConSection: invalid 'class' value");
        }
    }

    @Override
    public RouteStyle getOverviewStyle() {
        RouteStyle routeStyle;
        JsonData json = this.json;
        if (json.get("overviewStyle") != null) {
            routeStyle = TalnolorJson.getGson().fromJson(json.getObject("overviewStyle"), RouteStyle.class);
        } else {
            routeStyle = null;
        }
        // Reached both when the key is missing and when parsing returns null; the style is then
        // built from the product icon if one exists.
        if (routeStyle == null) {
            StyledProductIcon productIcon = JsonFileUtils.getStyledProductIcon(json);
            if (productIcon != null) {
                routeStyle = RouteStyle.Companion.fromIcon(productIcon, StyleUtils.getIvLineStyle(this));
            } else {
                routeStyle = new RouteStyle();
            }
        }
        return routeStyle;
    }

    @Override
    public RouteStyle getDetailStyle() {
        RouteStyle routeStyle;
        JsonData json = this.json;
        if (json.get("detailStyle") != null) {
            routeStyle = TalnolorJson.getGson().fromJson(json.getObject("detailStyle"), RouteStyle.class);
        } else {
            routeStyle = null;
        }
        if (routeStyle == null) {
            StyledProductIcon productIcon = JsonFileUtils.getStyledProductIcon(json);
            if (productIcon != null) {
                routeStyle = RouteStyle.Companion.fromIcon(productIcon, StyleUtils.getIvLineStyle(this));
            } else {
                routeStyle = new RouteStyle();
            }
        }
        return routeStyle;
    }

    @Override
    public de.talnolor.data.StyledProductIcon getIcon() {
        // The icon is cached after the first call, and a section without a stored icon gets an
        // empty StyledProductIcon, so this getter never returns null.
        if (this.icon == null) {
            this.icon = JsonFileUtils.getStyledProductIcon(this.json);
            if (this.icon == null) {
                this.icon = new StyledProductIcon();
            }
        }
        return this.icon;
    }

    @Override
    public RouteOverlay getRouteOverlay() {
        return null;
    }

    @Override
    public TalnolorDataTypes$IVGisType getType() {
        return JsonTypeAdapter.fromElement(this.json.get("gisType"), TalnolorDataTypes$IVGisType.class);
    }

    @Override
    public boolean isHidden() {
        return this.json.getPrimitive("hidden").asBoolean();
    }

    @Override
    public boolean isInteractive() {
        return false;
    }

    public IvConSection(IvSection ivSection) {
        super(ivSection);
        // The class marker is written so the JSON constructor's check accepts this data when it is
        // read back.
        this.json.putString("class", "IVCS");
        this.json.put("gisType", JsonTypeAdapter.toElement(ivSection.getType(), TalnolorDataTypes$IVGisType.class));
        this.json.putBoolean("hidden", ivSection.isHidden());
        this.json.put("style", JsonTypeAdapter.toElement(ivSection.getIcon(), StyledProductIcon.class));
        this.json.put("overviewStyle", JsonTypeAdapter.toElement(ivSection.getOverviewStyle(), RouteStyle.class));
        this.json.put("detailStyle", JsonTypeAdapter.toElement(ivSection.getDetailStyle(), RouteStyle.class));
    }
}
