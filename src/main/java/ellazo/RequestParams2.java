/*
 * Holds trip-search parameters beyond the start and time kept by the superclass: target, via stops
 * with stay durations, excluded locations, preferred stations, filters and reconstruction data.
 * serialize writes key=value lines and the Map constructor reads them back, and the copy
 * constructors chain the two. getLocations and setLocations move the location fields under the
 * keys that constructor reads, such as viaLocation.0. Flag bits passed to serialize and
 * getLocations decide which parts are written. The static helpers build copies for alternative
 * searches and requests for reconstructing connections.
 */
package ellazo;

import android.text.TextUtils;
import android.util.Log;

import de.talnolor.data.Location;
import de.talnolor.data.ProductFilter;
import de.talnolor.data.Timestamp;
import de.talnolor.data.request.options.model.RequestOptionMap;
import de.talnolor.proguard.Keep;
import de.talnolor.utils.ByteArrayTools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RequestParams2 extends TalnolorRequest {

    public static final int TYPE_ID = 0;
    /**
     * Read once from feature flags; sizes vias and viaDurations in the Map constructor and bounds
     * setViaLocations, while the six-argument constructor can use another size.
     */
    public static final int VIA_COUNT = FeatureFlags.instance.getViaCount();
    /**
     * Caps how many prefS. and prefT. entries collectIndexed reads back; a value of 0 reads none.
     */
    public static final int MAX_PREFERRED_STATIONS = FeatureFlags.instance.getInt("LOCATION_MAX_PREFERRED_STATIONS", 0);
    public static final String REQUEST_VARIANT_QUICK_WALK = "RQ_QUICK_WALK";
    /**
     * the target of the request
     */
    public Location target;
    /**
     * the vias of the request
     */
    public Location[] vias;
    /**
     * the stay duration of each via of the request
     */
    public int[] viaDurations;
    /**
     * The locations which should be excluded from the results
     */
    public Location[] antiVias;
    /**
     * Starts as an immutable empty list; the Map constructor and setLocations install new lists,
     * and swapLocations exchanges the two references.
     */
    public List<Location> preferredStartStations = Collections.emptyList();
    public List<Location> preferredTargetStations = Collections.emptyList();
    /**
     * Only non-negative stored values are taken, so a negative one leaves 0.
     */
    public int period = 0;
    /**
     * Both connection counts default to -1 and are neither written by serialize nor read by the
     * Map constructor in this class.
     */
    public int numberConnectionsForward = -1;
    public int numberConnectionsBack = -1;
    /**
     * serialize writes non-null entries as definedFilter.i; reading starts at index 0 and stops at
     * the first missing index.
     */
    public final ArrayList<String> definedFilters = new ArrayList<>();
    /**
     * Serialized as one comma-joined value; null omits the key.
     */
    public String[] journeyFilterLines;
    public boolean journeyFilterLinesInclude = true;
    public Boolean getPasslist = null;
    public Boolean getPolyline = true;
    /**
     * Stays null unless set or present in the data; serialize writes it only when the list is
     * non-empty.
     */
    public List<PushJourneyFilter> pushJourneyFilters = null;
    public RequestType requestType = RequestType.NORMAL;
    public String requestVariant;
    public String vhConnectionParameter;
    /**
     * Storage-ID for reconstructing a stored connection
     */
    public String storageId;
    public boolean sotRequest;

    public RequestParams2(Location start, Location target, Timestamp dateTime) {
        this(start, target, dateTime, true);
    }

    /**
     * After this, vias is the caller's array itself, so getMaxViaCount follows its length while
     * viaDurations keeps its own size.
     */
    public RequestParams2(Location start, Location target, Location[] vias, Timestamp dateTime) {
        this(start, target, dateTime, true);
        this.vias = vias;
    }

    public RequestParams2(Location start, Location target, Timestamp dateTime, boolean calculate) {
        this(start, target, dateTime, calculate, VIA_COUNT, FeatureFlags.instance.getAntiViaCount());
    }

    /**
     * Slots start as null or 0, and the array lengths fix how many slots normalizeVias, resetVias
     * and swapLocations walk.
     */
    public RequestParams2(Location start, Location target, Timestamp dateTime, boolean calculate, int viaCount, int antiViaCount) {
        super(start, dateTime, calculate);
        this.target = target;

        vias = new Location[viaCount];
        viaDurations = new int[viaCount];
        antiVias = new Location[antiViaCount];
    }

    /**
     * Type 0 sets none of the bits serialize tests here, so every optional line of this class is
     * written and read back.
     */
    public RequestParams2(RequestParams2 params) {
        this(params, 0);
    }

    /**
     * Copies through text: serialize(type) renders lines, stringToMap turns them into a map and
     * the Map constructor parses it, so whatever the type bits leave out is missing from the copy.
     */
    public RequestParams2(RequestParams2 params, int type) {
        this(ByteArrayTools.stringToMap(params.serialize(type)));
    }

    /**
     * The superclass loads its keys first; the arrays are then sized from the current flags, so
     * indexed entries beyond those sizes are ignored.
     */
    @Keep
    public RequestParams2(Map<String, String> data) {

        super.loadFromMap(data);

        vias = new Location[VIA_COUNT];
        viaDurations = new int[VIA_COUNT];
        antiVias = new Location[FeatureFlags.instance.getAntiViaCount()];

        if (data.get("targetLocation") != null && !"".equals(data.get("targetLocation"))) {
            target = Location.deserialize(data.get("targetLocation"));
        }

        for (int i = 0; i < vias.length; i++) {
            // Empty via strings count as absent; a duration is read even without its via, and a
            // non-numeric one throws NumberFormatException.
            if (data.containsKey("viaLocation." + i) && !"".equals(data.get("viaLocation." + i))) {
                vias[i] = Location.deserialize(data.get("viaLocation." + i));
            }

            if (data.containsKey("viaDuration." + i)) {
                viaDurations[i] = Integer.parseInt(data.get("viaDuration." + i));
            }
        }

        for (int i = 0; i < antiVias.length; i++) {
            if (data.containsKey("antiViaLocation." + i) && !"".equals(data.get("antiViaLocation." + i))) {
                antiVias[i] = Location.deserialize(data.get("antiViaLocation." + i));
            }
        }

        // Mutable lists replace the empty defaults, and collectIndexed stops at the first missing
        // index or at MAX_PREFERRED_STATIONS.
        preferredStartStations = new ArrayList<>();
        for (String str : collectIndexed(data, "prefS.", MAX_PREFERRED_STATIONS)) {
            preferredStartStations.add(Location.deserialize(str));
        }

        preferredTargetStations = new ArrayList<>();
        for (String str : collectIndexed(data, "prefT.", MAX_PREFERRED_STATIONS)) {
            preferredTargetStations.add(Location.deserialize(str));
        }

        for (int i = 0; data.containsKey("definedFilter." + i); i++) {
            definedFilters.add(data.get("definedFilter." + i));
        }

        if (data.get("requestVariant") != null) {
            requestVariant = data.get("requestVariant");
            // A stored DEFAULT variant is dropped when RequestParams.parseVersion reports below 3,
            // so such data ends with no variant.
            if ("DEFAULT".equals(requestVariant) && RequestParams.parseVersion(data) < 3) {
                requestVariant = null;
            }
        }

        if (data.get("sotrequest") != null) {
            // Only the number 1 turns it on; a non-numeric value throws.
            sotRequest = Integer.parseInt(data.get("sotrequest")) == 1;
        }

        if (data.get("period") != null) {
            if (Integer.parseInt(data.get("period")) >= 0) {
                period = Integer.parseInt(data.get("period"));
            }
        }

        vhConnectionParameter = data.get("vnparameter");

        if (data.get("journeyFilterLinesInclude") != null) {
            journeyFilterLinesInclude = "1".equals(data.get("journeyFilterLinesInclude"));
        }

        if (data.get("journeyFilterLines") != null) {
            journeyFilterLines = ByteArrayTools.toArray(data.get("journeyFilterLines"), ",");
        }

        if (data.get("pushJourneyFilters") != null) {
            pushJourneyFilters = new ArrayList<>();
            // Each comma-separated piece goes through PushJourneyFilter.fromString, while
            // serialize writes toString output.
            String[] tmps = ByteArrayTools.toArray(data.get("pushJourneyFilters"), ",");
            for (String temp : tmps) {
                pushJourneyFilters.add(PushJourneyFilter.fromString(temp));
            }
        }
    }

    /**
     * Gathers values under prefix0, prefix1 and on in order, stopping at the first missing key or
     * after maxPreferred items; with prefS.0, prefS.1 and prefS.3 and a limit of 5, two come back.
     */
    public static <T> ArrayList<T> collectIndexed(Map<String, T> map, String prefix, int maxPreferred) {
        ArrayList<T> stations = new ArrayList<>();
        int count = 0;
        while (count < maxPreferred && map.containsKey(prefix + count)) {
            stations.add(map.get(prefix + count));
            count++;
        }
        return stations;
    }

    /**
     * Copies the parameters through a serialize and deserialize round trip, leaving paramsToModify
     * unchanged, then marks the copy as an sot request carrying the connection's reconstruction
     * key.
     */
    public static RequestParams2 getAlternativesSearchParams(RequestParams2 paramsToModify, Connection fromConnection) {

        String params = paramsToModify.serialize();
        RequestParams2 nParams = RequestParams.deserialize(RequestParams2.class, params);
        nParams.setSotRequest(true);
        nParams.setVHConnectionParameter(fromConnection.getReconstructionKey());

        return nParams;
    }

    /**
     * Splits the string on character 167 and reads the start time from the first element whose
     * fourth $-separated field has at least 12 characters, cut 4-2-2-2-2 into year, month, day,
     * hour and minute, passed to setField unchanged.
     */
    public static RequestParams2 getRequestParamsFromReconstruction(String vnParam) {
        RequestParams2 params;
        // take a look on the connection to extract some information for our timestamp
        String[] elements = ByteArrayTools.toArray(vnParam, Character.toString((char) 167));
        Timestamp startTime = null;

        // startTime is recreated per element and set back to null when that field is too short or
        // missing, so with no qualifying element the request gets a null time.
        for (String element : elements) {
            startTime = new Timestamp();
            String[] partitions = ByteArrayTools.toArray(element, "$");

            if (partitions.length < 4 || TextUtils.isEmpty(partitions[3]) || partitions[3].length() < 12) {
                startTime = null;
                continue;
            }
            String ts = partitions[3];

            try {
                int year = Integer.parseInt(ts.substring(0, 4));
                int month = Integer.parseInt(ts.substring(4, 6));
                int date = Integer.parseInt(ts.substring(6, 8));
                int hour = Integer.parseInt(ts.substring(8, 10));
                int minute = Integer.parseInt(ts.substring(10, 12));
                startTime.setField(Calendar.YEAR, year);
                startTime.setField(Calendar.MONTH, month);
                startTime.setField(Calendar.DATE, date);
                startTime.setField(Calendar.HOUR_OF_DAY, hour);
                startTime.setField(Calendar.MINUTE, minute);
            } catch (NumberFormatException e) {
                Log.e("Recon", "Unable to reconstruct starttime. Invalid timestamp: " + ts, e);
            }
            // Reached after success or a logged parse failure, so the first long-enough element
            // decides the time, keeping any fields set before the failure.
            break;
        }

        params = new RequestParams2(null, null, startTime);
        params.setVHConnectionParameter(vnParam);
        return params;
    }

    public static RequestParams2 getRequestParamsFromReconstructionStorageId(String storageId) {
        RequestParams2 params = new RequestParams2(null, null, null);
        params.setStorageId(storageId);
        return params;
    }

    public Location getAntiVia(int position) {
        return antiVias[position];
    }

    @Override
    public RequestOptionMap getAvailableOptions() {
        return FeatureFlags.instance.getRequestOptionMap();
    }

    public String[] getJourneyFilterLines() {
        return journeyFilterLines;
    }

    /**
     * Adds this class's locations unless flag bits exclude them: 0x100 drops the target, 0x10 vias
     * and anti-vias, 0x2000 preferred stations. Empty slots are skipped but indices kept, so
     * viaLocation.2 can exist without viaLocation.1.
     */
    @Override
    public Map<String, Location> getLocations(int flags) {
        Map<String, Location> locations = super.getLocations(flags);
        if ((flags & 0x100) == 0 && target != null) {
            locations.put("targetLocation", getTarget());
        }

        if ((flags & 0x10) == 0) {
            for (int i = 0; i < vias.length; i++) {
                if (vias[i] != null) {
                    locations.put(TextJoiner.join("viaLocation.", i), vias[i]);
                }
            }

            for (int i = 0; i < antiVias.length; i++) {
                if (antiVias[i] != null) {
                    locations.put(TextJoiner.join("antiViaLocation.", i), antiVias[i]);
                }
            }
        }

        if ((flags & 0x2000) == 0) {
            for (int i = 0; i < preferredStartStations.size(); i++) {
                locations.put(TextJoiner.join("prefS.", i), preferredStartStations.get(i));
            }

            for (int i = 0; i < preferredTargetStations.size(); i++) {
                locations.put(TextJoiner.join("prefT.", i), preferredTargetStations.get(i));
            }
        }

        return locations;
    }

    public int getMaxAntiViaCount() {
        return antiVias.length;
    }

    public int getMaxViaCount() {
        return vias.length;
    }

    public int getNumberConnectionsBack() {
        return numberConnectionsBack;
    }

    public int getNumberConnectionsForward() {
        return numberConnectionsForward;
    }

    public int getPeriod() {
        return period;
    }

    public List<Location> getPreferredStartStations() {
        return preferredStartStations;
    }

    public List<Location> getPreferredTargetStations() {
        return preferredTargetStations;
    }

    @Override
    public ProductFilter getProductFilter() {
        return ProductFilterResolver.resolveFilter(FeatureFlags.instance.context, ProductFilterResolver.ProductFilterUseCase.TRIP_SEARCH_OPTIONS);
    }

    public List<PushJourneyFilter> getPushJourneyFilters() {
        return pushJourneyFilters;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public String getRequestVariant() {
        return requestVariant;
    }

    public String getStorageId() {
        return storageId;
    }

    public Location getTarget() {
        return target;
    }

    public String getVHConnectionParameter() {
        return vhConnectionParameter;
    }

    public Location getVia(int position) {
        return vias[position];
    }

    public int getViaDuration(int position) {
        return viaDurations[position];
    }

    public Location[] getViaLocations() {
        return vias;
    }

    public Boolean isGetPasslist() {
        return getPasslist;
    }

    public Boolean isGetPolyline() {
        return getPolyline;
    }

    public boolean isJourneyFilterLinesInclude() {
        return journeyFilterLinesInclude;
    }

    public boolean isSotRequest() {
        return sotRequest;
    }

    /**
     * Set vias into shifted positions, so that first vias positions are filled
     */
    public void normalizeVias() {
        // Packs vias to the front in order, moving each duration with its via and zeroing vacated
        // slots; k counts filled slots, so [null, A, null, B] becomes [A, B, null, null].
        for (int i = 0, k = 0; i < getMaxViaCount(); i++) {
            if (vias[i] != null) {
                if (i != k) {
                    vias[k] = vias[i];
                    vias[i] = null;
                    viaDurations[k] = viaDurations[i];
                    viaDurations[i] = 0;
                }
                k++;
            }
        }
        // Walks from the end, moving an entry into an empty slot just before it; a lone entry
        // slides to the front, so [null, null, X] becomes [X, null, null].
        for (int i = getMaxAntiViaCount() - 1; i > 0 ; i--) {
            if (antiVias[i] != null && antiVias[i - 1] == null) {
                antiVias[i - 1] = antiVias[i];
                antiVias[i] = null;
            }
        }

    }

    public void resetAntiVias() {
        for (int i = 0; i < getMaxAntiViaCount(); i++) {
            antiVias[i] = null;
        }
    }

    public void resetJourneyFilterLines() {
        journeyFilterLines = null;
        journeyFilterLinesInclude = true;
    }

    public void resetVias() {
        for (int i = 0; i < getMaxViaCount(); i++) {
            vias[i] = null;
            viaDurations[i] = 0;
        }
    }

    /**
     * Writes newline-separated key=value lines after type= and the superclass output; set bits
     * drop parts: 0x10 via durations, 0x200 everything from defined filters on, 0x40 the variant,
     * 0x1000 sotrequest, 0x800 period and push filters, 8 vnparameter.
     */
    @Override
    public String serialize(int type) {
        StringBuilder sb = new StringBuilder(2048);

        sb.append("type=").append(TYPE_ID).append("\n");
        sb.append(super.serialize(type));

        if ((type & 0x10) == 0) {
            // only the via durations are written here
            for (int i = 0; i < vias.length; i++) {
                if (vias[i] != null) {
                    sb.append("viaDuration.").append(i).append("=").append(viaDurations[i]).append("\n");
                }
            }
        }

        if ((type & 0x200) != 0x200) {
            for (int i = 0; i < definedFilters.size(); i++) {
                if (definedFilters.get(i) != null) {
                    sb.append("definedFilter.").append(i).append("=").append(definedFilters.get(i)).append("\n");
                }
            }

            // An empty variant is not written, so it reads back as null.
            if ((type & 0x40) == 0 && requestVariant != null && !requestVariant.equals("")) {
                sb.append("requestVariant=").append(requestVariant).append("\n");
            }

            if ((type & 0x1000) != 0x1000) {
                sb.append("sotrequest=").append(sotRequest ? "1" : "0").append("\n");
            }

            if ((type & 0x800) != 0x800) {
                sb.append("period=").append(period).append("\n");
            }

            if ((type & 8) == 0 && vhConnectionParameter != null) {
                sb.append("vnparameter=").append(getVHConnectionParameter()).append("\n");
            }

            // Always written in this block, so the include flag survives even without lines.
            sb.append("journeyFilterLinesInclude=").append(journeyFilterLinesInclude ? "1" : "0").append("\n");
            if (journeyFilterLines != null) {
                sb.append("journeyFilterLines=").append(ByteArrayTools.toString(journeyFilterLines, ",")).append("\n");
            }

            // Skipped when null or empty, so an empty list reads back as null.
            if ((type & 0x800) != 0x800 &&
                    (pushJourneyFilters != null && pushJourneyFilters.size() > 0)) {
                String[] serializedFilters = new String[pushJourneyFilters.size()];
                for (int i = 0; i < pushJourneyFilters.size(); i++) {
                    serializedFilters[i] = pushJourneyFilters.get(i).toString();
                }
                sb.append("pushJourneyFilters=").append(ByteArrayTools.toString(serializedFilters, ",")).append("\n");
            }
        }

        return sb.toString();
    }

    public void setAntiVia(int position, Location antiVia) {
        antiVias[position] = antiVia;
    }

    public void setGetPasslist(Boolean getPasslist) {
        this.getPasslist = getPasslist;
    }

    public void setGetPolyline(Boolean getPolyline) {
        this.getPolyline = getPolyline;
    }

    public void setJourneyFilterLines(String[] journeyFilterLines) {
        this.journeyFilterLines = journeyFilterLines;
    }

    public void setJourneyFilterLinesInclude(boolean journeyFilterLinesInclude) {
        this.journeyFilterLinesInclude = journeyFilterLinesInclude;
    }

    /**
     * Vias and anti-vias change only for keys present, but both preferred lists are always
     * replaced, becoming empty when no prefS. or prefT. keys exist.
     */
    @Override
    public void setLocations(Map<String, Location> data) {
        super.setLocations(data);

        if (data.containsKey("targetLocation")) {
            setTarget(data.get("targetLocation"));
        }

        for (int i = 0; i < vias.length; i++) {
            if (data.containsKey("viaLocation." + i)) {
                setVia(i, data.get("viaLocation." + i));
            }
        }

        for (int i = 0; i < antiVias.length; i++) {
            if (data.containsKey("antiViaLocation." + i)) {
                setAntiVia(i, data.get("antiViaLocation." + i));
            }
        }

        setPreferredStartStations(collectIndexed(data, "prefS.", MAX_PREFERRED_STATIONS));
        setPreferredTargetStations(collectIndexed(data, "prefT.", MAX_PREFERRED_STATIONS));
    }

    public void setNumberConnectionsBack(int numberConnectionsBack) {
        this.numberConnectionsBack = numberConnectionsBack;
    }

    public void setNumberConnectionsForward(int numberConnectionsForward) {
        this.numberConnectionsForward = numberConnectionsForward;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPreferredStartStations(List<Location> preferredStartStations) {
        this.preferredStartStations = preferredStartStations;
    }

    public void setPreferredTargetStations(List<Location> preferredTargetStations) {
        this.preferredTargetStations = preferredTargetStations;
    }

    public void setPushJourneyFilters(List<PushJourneyFilter> pushJourneyFilters) {
        this.pushJourneyFilters = pushJourneyFilters;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public void setRequestVariant(String requestVariant) {
        this.requestVariant = requestVariant;
    }

    public void setSotRequest(boolean sotRequest) {
        this.sotRequest = sotRequest;
    }

    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }

    public void setTarget(Location target) {
        this.target = target;
    }

    /**
     * @param vhConnectionParameter A String containing the reconstruction string
     */
    public void setVHConnectionParameter(String vhConnectionParameter) {
        this.vhConnectionParameter = vhConnectionParameter;
    }

    public void setVia(int position, Location via) {
        vias[position] = via;
    }

    public void setViaDuration(int position, int duration) {
        viaDurations[position] = duration;
    }

    /**
     * Copies into the existing array for VIA_COUNT slots, nulling slots past the input's length
     * and dropping extra input; durations are untouched.
     */
    public void setViaLocations(Location[] vias) {
        for (int i = 0; i < VIA_COUNT; i++) {
            if (i < vias.length) {
                this.vias[i] = vias[i];
            } else {
                this.vias[i] = null;
            }
        }
    }

    /**
     * Swaps misc locations and durations for request of reverse direction.
     */
    public void swapLocations() {
        Location temp = getStart();
        setStart(getTarget());
        setTarget(temp);

        // Reverses vias with their durations from both ends, then normalizeVias packs them
        // forward: [A, B, null, null] becomes [null, null, B, A], then [B, A, null, null].
        for (int i = 0, j = getMaxViaCount() - 1; i < j; i++, j--) {
            temp = vias[i];
            vias[i] = vias[j];
            vias[j] = temp;

            int dtemp = viaDurations[i];
            viaDurations[i] = viaDurations[j];
            viaDurations[j] = dtemp;
        }

        for (int i = 0, j = getMaxAntiViaCount() - 1; i < j; i++, j--) {
            temp = antiVias[i];
            antiVias[i] = antiVias[j];
            antiVias[j] = temp;
        }

        List<Location> temp2 = preferredStartStations;
        preferredStartStations = preferredTargetStations;
        preferredTargetStations = temp2;

        normalizeVias();
    }

    public enum RequestType {
        NORMAL,
        INTERVAL_PUSH
    }
}
