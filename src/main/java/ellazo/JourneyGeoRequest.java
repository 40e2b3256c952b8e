/*
 * Describes a request for journeys inside a geographic bounding box and converts it to and from
 * flat string parameters. serialize writes a type marker, then the base request's parameters, then
 * this request's fields. The Map constructor loads the base fields and reads the same keys back.
 * Booleans are written as "1" or "0", the position mode by its enum name, and the journey and
 * connection filters as JSON text. A key written by serialize must match the key the constructor
 * reads, or that value is lost on a round trip.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import de.talnolor.data.GeoRect;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.ProductFilter;
import de.talnolor.proguard.Keep;

import java.util.Map;

public final class JourneyGeoRequest extends TalnolorRequest {
    /**
     * When null, no bounding box parameters are written.
     */
    public GeoRect geoRect;
    public int interval;
    public int intervalStep;
    public int maxTrains;
    public boolean rtOnly;
    /**
     * Kept as is when the Map constructor finds no zugposmode key.
     */
    public TalnolorDataTypes.ZugPosMode zugPosMode = TalnolorDataTypes.ZugPosMode.CALC_ONLY;
    public int radius;
    public String uicFilter;
    public boolean ignoreDate;
    public boolean ignoreTime;
    public de.talnolor.data.Journey journeyFilter;
    public Connection connectionFilter;
    public String stationFilter;
    public String trainName;

    public JourneyGeoRequest() {
    }

    /**
     * Ignores this request's fields and resolves the filter from the app-wide config context for
     * the train search use case.
     */
    @Override
    public final ProductFilter getProductFilter() {
        return ProductFilterResolver.resolveFilter(MainConfig.instance.context, ProductFilterResolver.ProductFilterUseCase.TRAIN_SEARCH);
    }

    /**
     * A non-null trainName overrides the base class value; null falls back to it.
     */
    @Override
    public final String getTrainName() {
        return this.trainName == null ? super.getTrainName() : this.trainName;
    }

    @Override
    public final String serialize(int clientVersion) {
        StringBuilder result = new StringBuilder(2048);
        RequestParams.appendParam(result, "type", 2);
        result.append(super.serialize(clientVersion));
        if (this.geoRect != null) {
            // Coordinates are E6 integers: lat1 and lon1 are the lower latitude and left
            // longitude, lat2 and lon2 are the upper latitude and right longitude.
            RequestParams.appendParam(result, "boundingBox.lat1", this.geoRect.getLowerLatitudeE6());
            RequestParams.appendParam(result, "boundingBox.lon1", this.geoRect.getLeftLongitudeE6());
            RequestParams.appendParam(result, "boundingBox.lat2", this.geoRect.getUpperLatitudeE6());
            RequestParams.appendParam(result, "boundingBox.lon2", this.geoRect.getRightLongitudeE6());
        }
        RequestParams.appendParam(result, "interval", this.interval);
        RequestParams.appendParam(result, "intervalStep", this.intervalStep);
        RequestParams.appendParam(result, "maxTrains", this.maxTrains);
        // The constructor reads any value other than "1" as false, including a missing key.
        RequestParams.appendStringParam(result, "rtOnly", this.rtOnly ? "1" : "0");
        RequestParams.appendStringParam(result, "zugposmode", this.zugPosMode.name());
        RequestParams.appendParam(result, "radius", this.radius);
        RequestParams.appendStringParam(result, "uicFilter", this.uicFilter);
        RequestParams.appendStringParam(result, "ignoreDate", this.ignoreDate ? "1" : "0");
        RequestParams.appendStringParam(result, "ignoreTime", this.ignoreTime ? "1" : "0");
        if (this.journeyFilter != null) {
            RequestParams.appendStringParam(result, "journeyFiltered", TalnolorJson.journeyToJson(this.journeyFilter));
        }
        if (this.connectionFilter != null) {
            RequestParams.appendStringParam(result, "connectionFiltered", TalnolorJson.connectionToJson(this.connectionFilter));
        }
        RequestParams.appendStringParam(result, "stationFilter", this.stationFilter);
        RequestParams.appendStringParam(result, "trainName", this.trainName);
        return result.toString();
    }

    @Keep
    public JourneyGeoRequest(Map<String, String> attributes) {
        // Base fields are loaded first, from the same map.
        super.loadFromMap(attributes);
        String lon1;
        String lat1;
        String lon2;
        // The box is built only when all four corner keys are present; if any key is missing,
        // geoRect stays null. A value that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        if ((lon1 = (String) attributes.get("boundingBox.lon1")) != null && (lat1 = (String) attributes.get("boundingBox.lat1")) != null && (lon2 = (String) attributes.get("boundingBox.lon2")) != null) {
            String lat2 = (String) attributes.get("boundingBox.lat2");
            if (lat2 != null) {
                this.geoRect = new GeoRect(Integer.parseInt(lat1), Integer.parseInt(lon1), Integer.parseInt(lat2), Integer.parseInt(lon2));
            }
        }


        // A missing numeric key leaves the field at 0, and a value that is present but not a
        // number throws NumberFormatException.
        if (attributes.get("interval") != null) {
            this.interval = Integer.parseInt((String) attributes.get("interval"));
        }
        if (attributes.get("intervalStep") != null) {
            this.intervalStep = Integer.parseInt((String) attributes.get("intervalStep"));
        }
        if (attributes.get("maxTrains") != null) {
            this.maxTrains = Integer.parseInt((String) attributes.get("maxTrains"));
        }
        this.rtOnly = "1".equals(attributes.get("rtOnly"));
        String zugposmode = (String) attributes.get("zugposmode");
        if (zugposmode != null) {
            // valueOf throws IllegalArgumentException for any name that does not exactly match an
            // enum constant, case included.
            this.zugPosMode = TalnolorDataTypes.ZugPosMode.valueOf(zugposmode);
        }
        if (attributes.get("radius") != null) {
            this.radius = Integer.parseInt((String) attributes.get("radius"));
        }
        this.uicFilter = (String) attributes.get("uicFilter");
        this.ignoreDate = "1".equals(attributes.get("ignoreDate"));
        this.ignoreTime = "1".equals(attributes.get("ignoreTime"));
        String journeyFiltered = (String) attributes.get("journeyFiltered");
        if (journeyFiltered != null) {
            this.journeyFilter = TalnolorJson.parseJourney(journeyFiltered);
        }
        String connectionFiltered = (String) attributes.get("connectionFiltered");

        if (connectionFiltered != null) {
            this.connectionFilter = TalnolorJson.parseJsonObject(connectionFiltered);
        }
        this.stationFilter = (String) attributes.get("stationFilter");
        this.trainName = (String) attributes.get("trainName");
    }
}
