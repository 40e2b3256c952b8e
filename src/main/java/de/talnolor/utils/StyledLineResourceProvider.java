package de.talnolor.utils;

import android.content.Context;
import android.graphics.Color;

import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Journey;
import de.talnolor.data.RouteStyle;

import ellazo.Section;

/**
 * A drawable provider for a general line or one of its stops. The style is initialized with a custom style valid for a
 * given context.
 */
public class StyledLineResourceProvider extends ProductResourceProvider
{
    /**
     * Never reassigned after construction; every getter reads its custom flag, colors and icons
     * from it.
     */
    public final RouteStyle styleInfo;

    /**
     * Creates a provider for the style info from the given journey.
     *
     * @param conn Connection to get the special icon style from.
     */
    public StyledLineResourceProvider(Context context, Journey conn, RouteStyle styleInfo) {
        super(context, conn);
        this.styleInfo = styleInfo;
    }

    /**
     * Creates a provider for the style info from the given journey, used on detail screens.
     *
     * @param conn Connection to get the special detail box style from.
     */
    public static StyledLineResourceProvider forDetails(Context context, Journey conn) {
        // Uses the journey's own route style, so conn must not be null.
        return new StyledLineResourceProvider(context, conn, conn.getDetailStyle());
    }

    /**
     * Creates a provider for the style info from the given section, used on detail screens.
     *
     * @param sec Section to get the special detail box style from.
     */
    public static StyledLineResourceProvider forDetails(Context context, Section sec) {
        return new StyledLineResourceProvider(context, sec, sec.getDetailStyle());
    }

    /**
     * Creates a provider for the style info from the given section, used for overviews.
     *
     * @param sec Section to get the special overview style from.
     */
    public static StyledLineResourceProvider forOverview(Context context, Section sec) {
        return new StyledLineResourceProvider(context, sec, sec.getOverviewStyle());
    }


    /**
     * Creates a provider for the "walk" product type, used for changes
     * between different trains.
     *
     * @return A provider for displaying the "walk" pictogram.
     */
    public static StyledLineResourceProvider forChange(Context context) {
        return new StyledLineResourceProvider(context);
    }

    /**
     * Creates a provider for the style info from the given section.
     *
     * @param connSec Section to get the product from.
     */
    public StyledLineResourceProvider(Context context, Section connSec, RouteStyle styleInfo) {
        super(context, connSec);
        this.styleInfo = styleInfo;
    }

    /**
     * Creates a provider for the "walk" product with a dotted line style.
     *
     * @see #forChange(Context)
     */
    public StyledLineResourceProvider(Context context) {
        // The walk product key comes from resources, so the pictogram follows the configured
        // product set; the style has empty keys and a dotted line.
        super(context, context.getResources().getString(R.string.haf_prodkey_walk));
        styleInfo = RouteStyle.Companion.create("", "", "", TalnolorDataTypes.LineStyle.DOTTED);
    }

    /**
     * With a custom style the line takes the product's own colors; a white background falls back
     * to the foreground color so the line stays visible on a white screen.
     */
    public int getLineBackgroundColor() {
        if (styleInfo.getFallbackNeeded()) {
            return getBackgroundColor() == Color.WHITE ? getForegroundColor() : getBackgroundColor();
        } else {
            return styleInfo.getBackgroundColor();
        }
    }

    /**
     * Custom styles reuse the product border color; otherwise the route style's own border color
     * is used.
     */
    public int getLineBorderColor() {
        if (styleInfo.getFallbackNeeded()) {
            return getBorderColor();
        } else {
            return styleInfo.getBorderColor();
        }
    }

    public TalnolorDataTypes.LineStyle getLineStyle() {
        return styleInfo.getLineType();
    }

    /**
     * A custom style draws the start icon from this provider's product; otherwise a new provider
     * is built from the style's start icon key.
     */
    public ProductResourceProvider getStartIconResources() {
        if (styleInfo.getFallbackNeeded()) {
            return this;
        } else {
            return new ProductResourceProvider(appContext, styleInfo.getStartIcon());
        }
    }

    /**
     * Same rule as the start icon, using the style's end icon key.
     */
    public ProductResourceProvider getEndIconResources() {
        if (styleInfo.getFallbackNeeded()) {
            return this;
        } else {
            return new ProductResourceProvider(appContext, styleInfo.getEndIcon());
        }
    }
}
