/*
 * Mutable holder for the settings of a connection search: places, points, limits, filters, paging
 * and sorting, plus a date exposed through DateParams. The copy constructor gives the new instance
 * its own sets and new GeoPoint and Timestamp objects, while other reference fields are shared
 * with the source. addFilterNames merges names into the filter set and raises the FILTER bit in
 * flags.
 */
package ellazo;

import android.text.TextUtils;

import de.talnolor.data.GeoPoint;
import de.talnolor.data.Location;
import de.talnolor.data.Timestamp;

import java.util.HashSet;
import java.util.List;

public final class ConnectionSearchParams implements DateParams {

    public static class Flag {
        /**
         * Bit that addFilterNames ORs into flags once filterNames holds at least one name; nothing
         * shown clears it.
         */
        public static final int FILTER = 0x4;
    }

    public int flags;
    public Location origin;
    public final HashSet<String> filterNames = new HashSet<>();
    public String filterName;
    public int maxChanges;
    public int maxChange;
    public int minChange;
    public boolean withTickets;
    public boolean noSplit;
    public boolean walkOnly;
    public GeoPoint fromPoint;
    public GeoPoint toPoint;
    public int accessMode;
    public int productMask;
    public Timestamp date;
    /**
     * Starts at -1 instead of the int default 0, and the copy constructor carries it over as is.
     */
    public int lastIndex = -1;
    public final HashSet<String> viaIds = new HashSet<>();
    public GeoPoint viaPoint;
    public final HashSet<String> excludedIds = new HashSet<>();
    public Integer duration;
    /**
     * Also starts at -1, like lastIndex.
     */
    public int pageIndex = -1;
    public final HashSet<String> tags = new HashSet<>();
    public int resultCount;
    public int sortMode;
    public String sortKey;
    public String profileName;

    public ConnectionSearchParams() {
    }

    /**
     * The four HashSets are new per instance and filled with addAll, so later changes to either
     * object's sets do not affect the other. fromPoint and toPoint are rebuilt from their E6
     * latitude and longitude, and date goes through new Timestamp(params.date). origin, viaPoint,
     * duration and the strings are assigned by reference.
     */
    public ConnectionSearchParams(ConnectionSearchParams params) {
        this.flags = params.flags;
        this.origin = params.origin;
        if (params.filterNames != null) this.filterNames.addAll(params.filterNames);
        this.maxChanges = params.maxChanges;
        this.walkOnly = params.walkOnly;
        this.noSplit = params.noSplit;
        this.withTickets = params.withTickets;
        if (params.fromPoint != null) {
            this.fromPoint = new GeoPoint(
                    params.fromPoint.getLatitudeE6(),
                    params.fromPoint.getLongitudeE6()
            );
        }
        if (params.toPoint != null) {
            this.toPoint = new GeoPoint(
                    params.toPoint.getLatitudeE6(),
                    params.toPoint.getLongitudeE6()
            );
        }
        if (params.date != null) this.date = new Timestamp(params.date);
        this.lastIndex = params.lastIndex;
        this.minChange = params.minChange;
        this.maxChange = params.maxChange;
        if (params.viaIds != null) this.viaIds.addAll(params.viaIds);
        if (params.excludedIds != null) this.excludedIds.addAll(params.excludedIds);
        this.viaPoint = params.viaPoint;
        this.duration = params.duration;
        this.pageIndex = params.pageIndex;
        if (params.tags != null) this.tags.addAll(params.tags);
        this.resultCount = params.resultCount;
        this.sortMode = params.sortMode;
        this.productMask = params.productMask;
        this.sortKey = params.sortKey;
        this.accessMode = params.accessMode;
        this.filterName = params.filterName;
        this.profileName = params.profileName;
    }

    /**
     * TextUtils.isEmpty skips null and "" entries, and the HashSet collapses duplicates. Because
     * the size check runs inside the loop, names already present before the call also set FILTER
     * as soon as any element is visited. A null or empty list leaves flags unchanged.
     */
    public final void addFilterNames(List someFilterNames) {
        if (someFilterNames == null) return;
        for (String name : (List<String>) someFilterNames) {
            if (!TextUtils.isEmpty(name)) filterNames.add(name);
            if (filterNames.size() > 0) flags |= Flag.FILTER;
        }
    }

    @Override
    public final Timestamp getDate() {
        return date;
    }

    @Override
    public final void setDate(Timestamp time) {
        date = time;
    }
}
