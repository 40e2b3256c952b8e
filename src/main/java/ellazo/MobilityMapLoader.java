/*
 * Background loader that turns the enabled quick-selection layers of a mobility map into location
 * searches for one map viewport and reports the merged results to listeners. prepareQueries walks
 * the feature groups and fills two maps: groupQueries, with one query per location group served by
 * a URL or an alternative provider, and queryCache, with shared queries keyed by a filter
 * attribute, "DEFAULT" or a group id. run then calls loadLocations for each group query, sends all
 * cached queries to the repository in one batch, wraps both result sets as LocationParams and
 * hands them to every listener. Runs are serialized across all instances by a lock on the class,
 * and cancellation is tracked by both the interrupt status and the cancelled flag.
 */
package ellazo;

import android.content.Context;
import android.text.TextUtils;

import de.talnolor.data.DataView;
import de.talnolor.data.GeoPoint;
import de.talnolor.data.GeoRect;
import de.talnolor.data.Location;
import de.talnolor.maps.LocationParams;
import de.talnolor.maps.LocationParamsType;
import de.talnolor.maps.pojo.LocationGroup;
import de.talnolor.maps.pojo.LocationLayer;
import de.talnolor.maps.pojo.MobilityMap;
import de.talnolor.maps.pojo.QuickSelectionGroup;
import de.talnolor.maps.pojo.QuickSelectionItem;
import de.talnolor.utils.GeoUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Thread that loads the locations of a mobility map using the filters given by {@link MobilityMapState}.
 */
public final class MobilityMapLoader extends Thread {

    /**
     * The application context of the one passed in; used by the providers and the repository.
     */
    public final Context context;

    /**
     * Always true from the only constructor; copied into each new query's walkOnly flag.
     */
    public final boolean useDefaultSettings;

    /**
     * Called from the loader thread; the constructor adds the single handler it receives.
     */
    public final LinkedList<Listener> listeners = new LinkedList<Listener>();
    public final MobilityMap mobilityMap;
    public final MobilityMapState quickSelection;
    public final GeoPoint centerPoint;
    /**
     * When set, its lower-left and upper-right corners become fromPoint and toPoint of each built
     * query.
     */
    public final GeoRect bounds;
    /**
     * Compared with the layer zoom limits and truncated into each query's lastIndex.
     */
    public final float zoomLevel;
    /**
     * When set, its group, subgroup and item indices are copied into resultCount, sortMode and
     * productMask of each layer query.
     */
    public DataView selectedPoint;
    /**
     * Keyed queries shared by every layer with the same key; all of them go to the repository in
     * one batch.
     */
    public HashMap<String, ConnectionSearchParams> queryCache;

    /**
     * Results gathered from the per-group queries; merged after the repository results.
     */
    public Vector locationResults;
    /**
     * One query per web or alternative-provider group id, run through loadLocations; it stays null
     * until prepareQueries runs, and run uses that to decide whether to prepare.
     */
    public HashMap<String, ConnectionSearchParams> groupQueries;
    /**
     * Set by interrupt and read by isInterrupted, so a cancel still counts after the thread's
     * interrupt status is cleared.
     */
    public volatile boolean cancelled;

    public MobilityMapLoader(Context context, Listener handler, MobilityMap mobilityMap,
                             MobilityMapState quickSelection, GeoRect geoRect, float zoomLevel) {

        this.context = context.getApplicationContext();
        this.mobilityMap = mobilityMap;
        this.quickSelection = quickSelection;
        this.zoomLevel = zoomLevel;
        // With centerPoint null, queries get their geometry only from bounds, and loadLocations
        // never widens a query around a center.
        this.centerPoint = null;
        this.bounds = geoRect;
        this.useDefaultSettings = true;

        this.listeners.add(handler);
    }

    /**
     * Adds a {@link LocationParams} for each location of the list to the vector.
     */
    public static void addLocationParams(List list, Vector v) {

        // A null list adds nothing; every element must be a Location, and each becomes a NORMAL
        // LocationParams with 0 as its second argument.
        if (list != null) {
            Iterator locIt = list.iterator();
            LocationParamsType type = LocationParamsType.NORMAL;

            while (locIt.hasNext()) {
                Location loc = (Location) locIt.next();
                v.add(new LocationParams(loc, 0, type));
            }
        }

    }

    /**
     * Returns the locations in the group with the given ID for the given query.
     */
    public final Vector loadLocations(String id, ConnectionSearchParams query) {

        // Scans the groups in order and returns on the first one with this id and a usable source;
        // a cancel stops the scan and leads to the empty result at the end.
        Iterator it = mobilityMap.getLocationGroup().iterator();
        LocationGroup group;

        while (it.hasNext() && !isInterrupted()) {
            group = (LocationGroup) it.next();

            if (!group.getId().equals(id)) {
                continue;
            }

            // An alternative provider takes precedence over a URL on the same group.
            if (!TextUtils.isEmpty(group.getAlternativeProvider())) {
                // The registry singleton is created on first use.
                if (AlternativeProviderRegistry.instance == null) {
                    AlternativeProviderRegistry.instance = new AlternativeProviderRegistry();
                }
                AlternativeProviderRegistry registry = AlternativeProviderRegistry.instance;
                String providerName = group.getAlternativeProvider();
                AlternativeLocationProvider provider;

                if (!TextUtils.isEmpty(providerName)) {
                    HashMap providers = registry.providers;
                    provider = (AlternativeLocationProvider) providers.get(providerName);
                    if (provider == null) {
                        // the provider is given by its class name and cached once created
                        try {
                            // Needs an accessible no-argument constructor and a subclass of
                            // AlternativeLocationProvider; any exception leaves provider null, and
                            // because only successes are cached, the name is tried again on the
                            // next call.
                            provider = Class.forName(providerName)
                                    .asSubclass(AlternativeLocationProvider.class).newInstance();
                            if (provider != null) {
                                providers.put(providerName, provider);
                            }
                        } catch (Exception e) {
                            provider = null;
                        }
                    }
                } else {
                    provider = null;
                }

                // Without a provider the scan moves on to later groups; a null list becomes an
                // empty vector.
                if (provider != null) {
                    List result = provider.createList(context,
                            query);
                    return result != null ? new Vector(result)
                            : new Vector();
                }
            } else {
                String webUrl = group.getUrl();

                if (webUrl != null && !TextUtils.isEmpty(webUrl)) {
                    List result;

                    WmsTileProvider provider = new WmsTileProvider(webUrl);
                    GeoPoint geoPoint = this.centerPoint;

                    // Only when a center point exists and the query lacks a corner are the corners
                    // taken from a box around the points 1000 away at bearings 0, 180, 90 and 270,
                    // in destinationPoint's distance unit.
                    if (query != null && geoPoint != null && (query.fromPoint == null || query.toPoint == null)) {
                        // nearby radius around the center point
                        float radius = 1000.0f;
                        GeoPoint[] rect = GeoUtils.buildBoundingBox(GeoUtils.destinationPoint(geoPoint, radius, 0.0f), GeoUtils.destinationPoint(geoPoint, radius, 180.0f), GeoUtils.destinationPoint(geoPoint, radius, 90.0f), GeoUtils.destinationPoint(geoPoint, radius, 270.0f));

                        // This writes into the caller's query object, so the new corners stay in
                        // groupQueries.
                        query.fromPoint = rect[0];
                        query.toPoint = rect[1];
                    }

                    result = provider.createList(context,
                            query);
                    return new Vector(result);
                }
            }

        }

        // Reached for an unknown id, for groups without a source, or after a cancel.
        return new Vector();
    }

    /**
     * Builds one query for all locations.
     */
    public final ConnectionSearchParams buildQuery(String id, boolean useCache) {

        ConnectionSearchParams query;

        // A cached query is returned as the same object, so callers that modify it build up
        // filters from every layer that shares the key.
        if (useCache && this.queryCache != null && this.queryCache.containsKey(id)) {
            query = (ConnectionSearchParams) this.queryCache.get(id);
        } else {
            query = new ConnectionSearchParams();

            GeoPoint p = null;
            // Bounds win over the center point; they set the box corners and noSplit true.
            if (this.bounds != null) {
                GeoPoint p1 = new GeoPoint(this.bounds.getLowerLatitudeE6(),
                        this.bounds.getLeftLongitudeE6());
                GeoPoint p2 = new GeoPoint(this.bounds.getUpperLatitudeE6(),
                        this.bounds.getRightLongitudeE6());

                query.fromPoint = p1;
                query.toPoint = p2;
                query.noSplit = true;
            } else if (this.centerPoint != null) {
                p = this.centerPoint;
            }

            // A center point instead becomes the origin, with minChange 1000 and noSplit false.
            if (p != null) {
                Location.Builder builder = new Location.Builder();
                builder.setGeoPoint(p);
                query.origin = builder.build();
                query.minChange = 1000;
                query.noSplit = false;
            }

            // Zoom is truncated, e.g. 14.7 gives 14.
            query.lastIndex = (int) this.zoomLevel;

            query.walkOnly = this.useDefaultSettings;

            // With useCache false, as for group queries, the new query is not stored here and so
            // never joins the repository batch.
            if (useCache && this.queryCache != null) {
                this.queryCache.put(id, query);
            }
        }

        return query;
    }

    /**
     * Iterates through all quick selection groups and builds a query for them.
     */
    public final boolean prepareQueries() {

        // Fresh maps on each call, so queries from an earlier call are dropped.
        this.queryCache = new HashMap();
        this.locationResults = new Vector();
        this.groupQueries = new HashMap();

        Iterator gIt = this.quickSelection.getFeatureGroups().iterator();
        QuickSelectionGroup qGroup;
        Iterator qIt;
        QuickSelectionItem qItem;
        LocationLayer layer;
        LocationGroup grp, layerGrp;
        Iterator lgIt, llIt;

        while (gIt.hasNext()) {
            qGroup = (QuickSelectionGroup) gIt.next();

            // A group counts when its button modifies settings or it is enabled; each item then
            // needs a layer, a zoom inside its optional limits and the group's approval. E.g.
            // limits 12..16 accept zoom 14.5 and reject 16.5, and a null limit is open.
            if (qGroup.getButtonModifiesSettings()
                    || qGroup.getEnabled()) {

                qIt = qGroup.getQuickSelectionItem().iterator();

                while (qIt.hasNext()) {
                    qItem = (QuickSelectionItem) qIt.next();
                    layer = qItem.getLayerRef();

                    if (layer != null
                            && (layer.getMinZoomlevel() == null || layer
                                    .getMinZoomlevel().intValue() <= this.zoomLevel)
                            && (layer.getMaxZoomlevel() == null || layer
                                    .getMaxZoomlevel().intValue() >= this.zoomLevel)
                            && qGroup.isItemEnabled(qItem)) {

                        String layerID = layer.getId();

                        // Finds the first location group holding a layer with this id: the inner
                        // break ends the layer scan and the check below ends the group scan. Items
                        // whose layer is in no group are ignored.
                        lgIt = mobilityMap.getLocationGroup().iterator();
                        layerGrp = null;

                        while (lgIt.hasNext()) {
                            grp = (LocationGroup) lgIt.next();
                            llIt = grp.getLocationLayer().iterator();

                            while (llIt.hasNext()) {
                                if (((LocationLayer) llIt.next()).getId()
                                        .equals(layerID)) {
                                    layerGrp = grp;
                                    break;
                                }
                            }

                            if (layerGrp != null) {
                                break;
                            }
                        }

                        if (layerGrp != null) {
                            // URL or alternative-provider groups get one query per group, built
                            // once and reused for each further layer of that group, so their POI
                            // categories add up as filter names.
                            boolean isWebOrAltProvider = !TextUtils.isEmpty(layerGrp.getUrl())
                                    || !TextUtils.isEmpty(layerGrp.getAlternativeProvider());
                            // webmaps request all points of a group.
                            if (isWebOrAltProvider) {
                                String groupID = layerGrp.getId();
                                ConnectionSearchParams query = (ConnectionSearchParams) this.groupQueries.get(groupID);
                                if (query == null) {
                                    // Built without the cache, so it lives only in groupQueries
                                    // and runs through loadLocations rather than the batch.
                                    query = buildQuery(groupID, false);
                                }

                                if (!layer.getPoiCategory().isEmpty()) {
                                    query.addFilterNames((List<String>) layer.getPoiCategory());
                                }

                                if (this.selectedPoint != null) {
                                    query.resultCount = this.selectedPoint.getGroupIndex();
                                    query.sortMode = this.selectedPoint.getSubGroupIndex();
                                    query.productMask = this.selectedPoint.getIndex();
                                }

                                this.groupQueries.put(groupID, query);
                                continue;
                            } else if (layerGrp.getUseGeoFeatureRequest()) {
                                buildQuery(layerGrp.getId(), true).withTickets = true;
                                continue;
                            }

                            // Layers with a product mask share a query keyed by their filter
                            // attribute, or "DEFAULT" when it is empty.
                            if (layer.getProductMask() != null) {
                                String layerFilterAttr = layer.getFilterAttribute();
                                String queryKey = "DEFAULT";
                                if (layerFilterAttr != null && !TextUtils.isEmpty(layerFilterAttr)) {
                                    queryKey = layerFilterAttr;
                                }

                                ConnectionSearchParams query = buildQuery(queryKey, true);
                                // Masks of all layers on one key are OR-ed, e.g. 0b0101 then
                                // 0b0010 give 0b0111; a non-zero result ORs 2 into flags, which
                                // marks the query for loading.
                                query.maxChanges |= layer.getProductMask();

                                if (query.maxChanges != 0) {
                                    query.flags |= 2;
                                }

                                if (this.selectedPoint != null) {
                                    query.resultCount = this.selectedPoint.getGroupIndex();
                                    query.sortMode = this.selectedPoint.getSubGroupIndex();
                                    query.productMask = this.selectedPoint.getIndex();
                                }

                                if (layerFilterAttr != null && !TextUtils.isEmpty(layerFilterAttr)) {
                                    query.excludedIds.add(layerFilterAttr);
                                }
                            } else {
                                // Layers without a mask only add their POI categories to the
                                // "DEFAULT" query; that sets no flags and so starts no load by
                                // itself.
                                if (!layer.getPoiCategory().isEmpty()) {
                                    ConnectionSearchParams query = buildQuery("DEFAULT", true);
                                    query.addFilterNames((List<String>) layer.getPoiCategory());
                                }
                            }
                        }
                    }
                }
            }
        }
        // Nothing counts as loadable unless some group query exists or a cached query has flags or
        // withTickets; e.g. POI filters alone on "DEFAULT" still leave nothing to load.
        boolean loadQuickSelection = groupQueries.isEmpty();

        for (Map.Entry<String, ConnectionSearchParams> entry : this.queryCache.entrySet()) {
            if ((entry.getValue()).flags != 0 || (entry.getValue()).withTickets) {
                loadQuickSelection = false;
            }
        }

        // "Nothing to load" reaches every listener as onResult(null), and the false result tells
        // run to stop.
        if (loadQuickSelection) {
            LinkedList<Listener> handlers = this.listeners;

            for (Listener handler : handlers) {
                handler.onResult(null);
            }
        }

        return !loadQuickSelection;
    }

    @Override
    public final void interrupt() {
        super.interrupt();
        this.cancelled = true;
    }

    @Override
    public final boolean isInterrupted() {
        return super.isInterrupted() || cancelled;
    }

    // This method handles all the basic cases for calculating results on a
    // different thread.
    @Override
    public final void run() {
        // One class-wide lock, so loaders run one at a time across all instances, and listeners
        // are called while it is held.
        synchronized (MobilityMapLoader.class) {
            LinkedList<Listener> list = this.listeners;

            for (Listener l : list) {
                l.onStart();
            }

        // Cancelled before any work: this return comes before the try, so listeners get onCancel
        // but no onFinish.
        if (isInterrupted()) {
            for (Listener l : list) {
                l.onCancel();
            }

            return;
        }

            try {
                // Queries are prepared once per loader; if prepareQueries finds nothing to load it
                // has already sent onResult(null), and the finally block still sends onFinish.
                if (this.groupQueries == null) {
                    if (!prepareQueries()) {
                        return;
                    }
                }

                // Group queries run first, one after another; each returns a vector that may be
                // empty.
                for (Map.Entry<String, ConnectionSearchParams> entry : this.groupQueries.entrySet()) {
                    this.locationResults.addAll(loadLocations(entry.getKey(), entry.getValue()));
                }

                ConnectionSearchParams[] queries = (ConnectionSearchParams[]) this.queryCache
                        .values().toArray(new ConnectionSearchParams[0]);

                List mobilityMapResult;
                // All keyed queries go to the repository in a single call.
                LocationRepository provider = ServiceFactory.create(context);

                // Any Throwable from the search, even an Error, becomes an empty list, so the
                // group results are still delivered.
                try {
                    mobilityMapResult = provider
                            .searchLocations(queries);
                } catch (Throwable e) {
                    mobilityMapResult = Collections.emptyList();
                }

                Vector results = new Vector();
                // Repository results come first, then group results; both lists must hold Location
                // objects.
                addLocationParams(mobilityMapResult, results);
                addLocationParams(this.locationResults, results);

                // A cancel during loading throws the results away: listeners get onCancel instead
                // of onResult, then onFinish.
                if (isInterrupted()) {
                    for (Listener l : list) {
                        l.onCancel();
                    }

                    return;
                }

                // Every listener receives the same copy of the merged results.
                Vector shownResult = new Vector(results);

                for (Listener l : list) {
                    l.onResult(shownResult);
                }

            } catch (Exception e) {
                // Any exception from preparing or loading, including one thrown by a listener's
                // onResult, sends onError to every listener.
                for (Listener l : list) {
                    l.onError();
                }
            } finally {
                // Runs on every exit from the try, including the early return after
                // prepareQueries.
                for (Listener l : list) {
                    l.onFinish();
                }
            }
        }

    }

    /**
     * Callbacks arrive on the loader thread in the order onStart, then onCancel, onResult or
     * onError, then onFinish, except after a cancel detected before loading starts.
     */
    public interface Listener {
        /**
         * Method fired by the controller before the loading starts.
         */
        void onStart();

        /**
         * Method fired by the controller once the loading finishes.
         */
        void onFinish();

        /**
         * Method fired by the controller if the task was canceled.
         */
        void onCancel();

        /**
         * Method fired by the controller when the result was updated.
         */
        void onResult(Vector<LocationParams> result);

        /**
         * Method fired by the controller when an error occurs.
         */
        void onError();
    }
}
