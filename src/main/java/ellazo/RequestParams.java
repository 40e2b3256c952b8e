/*
 * Request parameters that add possible destinations, a filterMasts flag and a stboardUrl to
 * TalnolorRequest. Values travel as a string map: serialize writes type=1 and the extras after the
 * base fields, and the Map constructor reads them back. The copy constructor makes a new instance
 * by running the given one through serialize and stringToMap. Possible destinations are exchanged
 * through getLocations and setLocations under the keys possibleDestinations0,
 * possibleDestinations1 and so on.
 */
package ellazo;

import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;
import de.talnolor.data.ProductFilter;
import de.talnolor.data.Timestamp;
import de.talnolor.proguard.Keep;
import de.talnolor.utils.ByteArrayTools;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

public final class RequestParams extends TalnolorRequest {

    public String stboardUrl;
    public boolean filterMasts;
    /**
     * Starts as an empty array rather than null, and setLocations also leaves it non-null.
     */
    public Location[] possibleDestinations = {};

    public RequestParams() {
    }

    public RequestParams(RequestParams requestParams) {
        this(ByteArrayTools.stringToMap(requestParams.serialize()));
    }

    public RequestParams(Location location, Timestamp time, boolean isArrivalTime) {
        super(location, time, isArrivalTime);
    }

    @Keep
    public RequestParams(Map<String, String> map) {
        super.loadFromMap(map);
        Vector vector = new Vector();
        // Reads numbered keys from 0 until the first missing one. Example: with keys 0, 1 and 3
        // present, two destinations are read and key 3 is never reached.
        while (map.containsKey("possibleDestinations" + vector.size())) {
            vector.addElement(Location.deserialize(map.get("possibleDestinations" + vector.size())));
        }
        // With no matching keys, the empty default array is kept.
        if (vector.size() > 0) {
            this.possibleDestinations = new Location[vector.size()];
            vector.copyInto(this.possibleDestinations);
        }
        if (map.containsKey("filterMasts")) {
            // Only the exact value 1 turns the flag on; an absent key leaves it false.
            this.filterMasts = "1".equals(map.get("filterMasts"));
        }
        if (map.get("stboardurl") != null) {
            this.stboardUrl = (String) map.get("stboardurl");
        }
    }

    @Override
    public Map<String, Location> getLocations(int n) {
        var locationMap = super.getLocations(n);
        // When bit 0x400 of n is set, the possible destinations are left out of the map.
        if ((0x400 & n) == 0x0 && this.possibleDestinations != null) {
            // Example: destinations [A, null, B] become possibleDestinations0=A and
            // possibleDestinations1=B.
            for (int i= 0, k = 0;i < this.possibleDestinations.length; i++) {
                // Null entries are skipped and the keys stay consecutive, so there are no gaps.
                if (this.possibleDestinations[i] == null) continue;
                locationMap.put(TextJoiner.join("possibleDestinations", k++),
                        this.possibleDestinations[i]);
            }
        }
        return locationMap;
    }

    @Override
    public ProductFilter getProductFilter() {
        // Ignores this request's own state and resolves the filter from the app-wide context for
        // the STB_OPTIONS use case.
        return ProductFilterResolver.resolveFilter(MainConfig.instance.context, ProductFilterResolver.ProductFilterUseCase.STB_OPTIONS);
    }

    @Override
    public String serialize(int n) {
        // type=1 comes first, then the base fields; the two extras are written only when set,
        // which matches the defaults the Map constructor keeps when their keys are absent.
        var stringBuilder = new StringBuilder(0x800).append("type=1\n").append(super.serialize(n));
        if (this.filterMasts) {
            stringBuilder.append("filterMasts=1\n");
        }
        if (this.stboardUrl != null) {
            stringBuilder.append("stboardurl=").append(this.stboardUrl).append("\n");
        }
        return stringBuilder.toString();
    }

    @Override
    public void setLocations(Map<String, Location> locationMap) {
        super.setLocations(locationMap);
        var locations = new ArrayList<Location>();
        // Stops at the first missing index, like the Map constructor; with no matching keys the
        // array becomes empty.
        for (int i = 0; locationMap.containsKey("possibleDestinations" + i); i++) {
            locations.add((Location) locationMap.get("possibleDestinations" + i));
        }
        this.possibleDestinations = (Location[]) locations.toArray(new Location[0]);
    }
}
