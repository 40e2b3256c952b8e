package ellazo;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;

/**
 * Parameters of one location search, as HciLocationRepository sends it: with a meta id the
 * meta search; type 0 matches the known location or the search text; otherwise stops (type 2),
 * points of interest (type 4) or both (type 6) near the location's point, or within the bounding
 * box when isPositionSearch is set; isGeoFeatureSearch asks for the geo features in the box.
 */
public class LocationRequestParams {
    public Location location;
    public int type;
    public GeoPoint geoPoint;
    public Integer accuracyInMeters;
    public int maxResults;
    public boolean refine;
    public boolean isGeoFeatureSearch;
    public boolean isPositionSearch;
    public GeoPoint boundingBoxLL;
    public GeoPoint boundingBoxUR;
    public String metaId;
    public String metaValue;
    public boolean includeNames;
    public int locationType;
    public String searchText;
    public String categoryCode;
    public int productId;
    public GeoPoint perimeterFilterCoordinate;
    public Integer perimeterAccuracy;
    public int radius;
    public Integer mapZoom;
    public Integer mapWidth;
    public Integer mapHeight;

    public LocationRequestParams() {
    }

    /**
     * A copy of the given parameters, e.g. to search again for one match that needs refining.
     */
    public LocationRequestParams(LocationRequestParams other) {
        location = other.location;
        type = other.type;
        geoPoint = other.geoPoint;
        accuracyInMeters = other.accuracyInMeters;
        maxResults = other.maxResults;
        refine = other.refine;
        isGeoFeatureSearch = other.isGeoFeatureSearch;
        isPositionSearch = other.isPositionSearch;
        boundingBoxLL = other.boundingBoxLL;
        boundingBoxUR = other.boundingBoxUR;
        metaId = other.metaId;
        metaValue = other.metaValue;
        includeNames = other.includeNames;
        locationType = other.locationType;
        searchText = other.searchText;
        categoryCode = other.categoryCode;
        productId = other.productId;
        perimeterFilterCoordinate = other.perimeterFilterCoordinate;
        perimeterAccuracy = other.perimeterAccuracy;
        radius = other.radius;
        mapZoom = other.mapZoom;
        mapWidth = other.mapWidth;
        mapHeight = other.mapHeight;
    }
}
