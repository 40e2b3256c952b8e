package ellazo;

import de.talnolor.data.GisData;
import de.talnolor.data.RouteStyle;
import de.talnolor.data.Stop;
import de.talnolor.data.StyledProductIcon;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.utils.StyleUtils;

/**
 * One section of a connection (Connection.getSection), shown on a map like the whole connection:
 * its departure and arrival and the route between them.
 */
public interface Section extends MapTarget {
    Stop getDeparture();

    Stop getArrival();

    GisData getGisData();

    void setGisData(GisData gisData);

    /**
     * Returns the name given to the section, or null when it has none and a name is made from its kind.
     */
    default String getName() {
        return null;
    }

    /**
     * Returns the product icon of the section, or null for a section without a product (walk, transfer).
     */
    default StyledProductIcon getIcon() {
        return null;
    }

    /**
     * How the section's route is drawn in overviews: in its product icon's colours, with an individual
     * section's own line style (StyleUtils.getIvLineStyle) or else a solid line; the default style
     * without an icon (as a stored individual section builds it when it has none stored).
     */
    default RouteStyle getOverviewStyle() {
        StyledProductIcon icon = getIcon();
        if (icon == null) {
            return new RouteStyle();
        }
        TalnolorDataTypes.LineStyle lineStyle = this instanceof IvSection
                ? StyleUtils.getIvLineStyle((IvSection) this) : TalnolorDataTypes.LineStyle.SOLID;
        return RouteStyle.Companion.ofProductIcon(icon, lineStyle);
    }

    /**
     * How the section's route is drawn on detail screens; the overview's style unless the section
     * has one of its own.
     */
    default RouteStyle getDetailStyle() {
        return getOverviewStyle();
    }

    /**
     * Whether a partial search (HciSearchService.searchPartial) can start from this section: only an
     * HCI section with a reconstruction context for that side (earlier: before the reference position).
     */
    default boolean isPartialSearchAvailable(boolean earlier) {
        return this instanceof HciConnection && ((HciConnection) this).getPartialReconstruction(earlier) != null;
    }
}
