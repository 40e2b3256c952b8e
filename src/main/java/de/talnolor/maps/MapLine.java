/*
 * Describes one line shape drawn on the map: a GeoLine plus fixed background and foreground
 * colours, with width, highlight, z-index and style left mutable through the MapShape getters and
 * setters. The list and single-point constructors both wrap their input in a new GeoLine and
 * delegate to the GeoLine constructor.
 */
package de.talnolor.maps;

import androidx.annotation.NonNull;

import de.talnolor.data.GeoPoint;

import ellazo.GeoLine;

import java.util.List;

public class MapLine implements MapShape {

    @NonNull
    public final GeoLine line;

    public final int colorBg;
    public final int colorFg;

    /**
     * Stays 0 until setWidth is called.
     */
    public float width;

    public boolean highlight;

    /**
     * Lines start at z-index 0 unless setZIndex changes it.
     */
    public int zIndex = 0;

    /**
     * New lines default to the solid stroked style.
     */
    public ShapeStyle style = ShapeStyle.SOLID_STROKED;

    public MapLine(@NonNull List<GeoPoint> GeoPointArray, int colorBg, int colorFg) {
        this(new GeoLine(GeoPointArray), colorBg, colorFg);
    }

    public MapLine(@NonNull GeoPoint start, int colorBg, int colorFg) {
        this(new GeoLine(start), colorBg, colorFg);
    }

    public MapLine(@NonNull GeoLine line, int colorBg, int colorFg) {
        this.line = line;
        this.colorBg = colorBg;
        this.colorFg = colorFg;
    }

    @NonNull
    public GeoLine getLine() {
        return this.line;
    }

    @NonNull
    public List<GeoPoint> getLineAsList() {
        // Returns the GeoLine's points field itself, so this list and line refer to the same
        // object.
        return this.line.points;
    }

    @Override
    public int getColorBg() {
        return colorBg;
    }

    @Override
    public int getColorFg() {
        return colorFg;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
    }

    @Override
    public ShapeStyle getStyle() {
        return style;
    }

    @Override
    public void setStyle(ShapeStyle style) {
       this.style = style;
    }

    @Override
    public boolean getHighlight() {
        return highlight;
    }

    @Override
    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    @Override
    public int getZIndex() {
        return zIndex;
    }

    @Override
    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
