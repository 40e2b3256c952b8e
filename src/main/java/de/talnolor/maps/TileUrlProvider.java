package de.talnolor.maps;

import java.net.URL;

/**
 * An interface to be implemented to provide tile urls to the map.
 */
public interface TileUrlProvider {
    /**
     * The <code>x</code> (longitude) number of the tile.
     */
    String X_TILE_PLACEHOLDER = "x";

    /**
     * The <code>y</code> (latitude) number of the tile.
     */
    String Y_TILE_PLACEHOLDER = "y";

    /**
     * The zoom level of the tile.
     */
    String Z_TILE_PLACEHOLDER = "z";

    /**
     * The optional time parameter of the tile.
     */
    String TIME_PLACEHOLDER = "time";

    /**
     * The optional date parameter of the tile.
     */
    String DATE_PLACEHOLDER = "date";

    /**
     * The placeholder for the server host the tile is requested from.
     */
    String HOST_PLACEHOLDER = "host";

    /**
     * The placeholder for the style of the tile.
     */
    String STYLE_PLACEHOLTER = "layer";

    /**
     * The placeholder for the retina of the tile.
     */
    String RETINA_PLACEHOLDER = "scale";
    /**
     * Placeholder names for a coordinate given as latitude and longitude rather than as tile x and
     * y.
     */
    String LATITUDE_PLACEHOLDER = "latitude";
    String LONGITUDE_PLACEHOLDER = "longitude";

    /**
     * Returns an instance of {@link URL} for the passed coordinate in tile
     * space.
     *
     * @param x x-coordinate of the desired tile image.
     * @param y y-coordinate of the desired tile image.
     * @param z Zoom level of the desired tile image.
     * @return instance of {@link URL} for the given position in tile space.
     */
    URL getTileUrl(int x, int y, int z);

    /**
     * Returns the base URL for fetching tiles. The url may contain the
     * placeholders to be exchanged with the real values for x, y, z, style,
     * host and retina.
     *
     * @return the tile base URL
     */
    String getTileBaseUrl();

    /**
     * Returns the unique id of this tiles overlay (options).
     *
     * @return unique id
     */
    String getID();

    /**
     * @return tile height
     */
    int getTileHeight();

    /**
     * @return tile width
     */
    int getTileWidth();

    /**
     * @return float the alpha
     */
    float getAlpha();

    /**
     * @return if only online available
     */
    boolean isOnlyOnline();

    /**
     * Returns the url for offline use.
     *
     * @return the url to the local tile from where it should be read in.
     */
    String getOfflineUrl();

    /**
     * Drawing order of this tile overlay relative to other map layers.
     */
    float getZIndex();

    /**
     * Switches this tile overlay on or off.
     */
    void setEnabled(boolean b);

    /**
     * The zoom range is bounded by getMinZoomlevel and getMaxZoomlevel. Both bounds are defined by
     * the implementation.
     */
    int getMinZoomlevel();

    int getMaxZoomlevel();
}
