package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Search for locations by name.
 */
public class HCIServiceRequest_LocSearch extends HCIServiceRequest {

    /**
     * When set to true the service will return detailed information for stops.
     * For example, entry point information or information for changing
     * between the platforms.
     */
    @Element
    @DefaultValue("false")
    private Boolean getAttributes = false;

    /**
     * When this option is set to false, the service will not return entry point information of stops.
     * By default this parameter is set to true.
     */
    @Element
    @DefaultValue("true")
    private Boolean getEntrypoints = true;

    /**
     * When set to true, information for additional POIs and sites in the vicinity are returned in
     * the ID field of the normal location objects. I.e. this information is simply encoded
     * in the same way as for stops/stations.
     */
    @Element
    @DefaultValue("false")
    private Boolean getInfotexts = false;

    /**
     * When set to true, in addition to stops/stations also POIs & addresses matching the search input
     * will be returned. Note that in POI/address results no stations will be included.
     */
    @Element
    @DefaultValue("false")
    private Boolean getPOIs = false;

    /**
     * When set to true the service will return product information for stops
     * in the response, if available.
     * These information is returned in the LocationType data.
     */
    @Element
    @DefaultValue("false")
    private Boolean getProducts = false;

    /**
     * When set to true the service will return any results for stops matching the search input.
     * According to the TALNOLOR profile this option may be limited to certain stops only,
     * at least very central stops like Frankfurt (main).
     * This argument has no influence on inclusion of POIs/addresses in the result
     * (see the separate specification for getPois parameter).
     */
    @Element
    @DefaultValue("false")
    private Boolean getStops = false;

    /**
     * Restriction of search to certain locations, see LocationFilter
     */
    @Element
    private List<HCILocationFilter> locFltrL = new ArrayList<>();

    /**
     * maximum number of results per location type. (stops/addresses/POIs). The default is 500.
     * This limit applies for the number of results per location type returned in each call of the method.
     * When scrolling through result sets with follow-up calls the limit is not aggregated,
     * i.e. the maximum number of stops addressed by scrolling may be maxLoc * overall number of scroll steps.
     */
    @Element
    @DefaultValue("500")
    private Integer maxLoc = 500;

    /**
     * the search query which will be searched for
     */
    @Element
    private String query;

    /**
     * Opaque string describing the position in the result set from which the follow-up request
     * should continue. Values for this argument can be retrieved only from the results of a
     * predecessor of the respective call to this method, i.e. a first call could contain an empty
     * string as its argument. Note that in contrary to this, specifying a scrollSize argument
     * without a scrollContext value will not produce any results.
     */
    @Element
    private String scrollCtx;

    /**
     * Number of stops etc. that are to be returned starting from the position indicated by the
     * scrollContext argument. Example: scrollSize=5 will return entries [0..4] in the output.
     */
    @Element
    private Integer scrollSize;

    /**
     * Boxed flags start non-null, but each setter accepts null.
     */
    public Boolean getGetAttributes() {
        return getAttributes;
    }

    public Boolean getGetEntrypoints() {
        return getEntrypoints;
    }

    public Boolean getGetInfotexts() {
        return getInfotexts;
    }

    public Boolean getGetPOIs() {
        return getPOIs;
    }

    /**
     * Starts as false here, unlike the same flag in the LocMatch request, which starts as true.
     */
    public Boolean getGetProducts() {
        return getProducts;
    }

    public Boolean getGetStops() {
        return getStops;
    }

    /**
     * Returns the live list, so adding to it changes the request directly.
     */
    public List<HCILocationFilter> getLocFltrL() {
        return locFltrL;
    }

    /**
     * Starts at 500. The limit applies per location type and per call, so scrolling 3 steps can
     * address up to 1500 stops.
     */
    public Integer getMaxLoc() {
        return maxLoc;
    }

    public String getQuery() {
        return query;
    }

    /**
     * Null by default. Per the field note, a scrollSize without a scroll context yields no
     * results.
     */
    public String getScrollCtx() {
        return scrollCtx;
    }

    /**
     * Null unless set; scrollSize=5 returns entries 0 to 4 from the scroll context position.
     */
    public Integer getScrollSize() {
        return scrollSize;
    }

    public void setGetAttributes(Boolean getAttributes) {
        this.getAttributes = getAttributes;
    }

    public void setGetEntrypoints(Boolean getEntrypoints) {
        this.getEntrypoints = getEntrypoints;
    }

    public void setGetInfotexts(Boolean getInfotexts) {
        this.getInfotexts = getInfotexts;
    }

    public void setGetPOIs(Boolean getPOIs) {
        this.getPOIs = getPOIs;
    }

    public void setGetProducts(Boolean getProducts) {
        this.getProducts = getProducts;
    }

    public void setGetStops(Boolean getStops) {
        this.getStops = getStops;
    }

    /**
     * Null replaces the initial empty list, so readers of getLocFltrL must then expect null.
     */
    public void setLocFltrL(List<HCILocationFilter> locFltrL) {
        this.locFltrL = locFltrL;
    }

    /**
     * No range check, so zero, negative or null values pass through unchanged.
     */
    public void setMaxLoc(Integer maxLoc) {
        this.maxLoc = maxLoc;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setScrollCtx(String scrollCtx) {
        this.scrollCtx = scrollCtx;
    }

    public void setScrollSize(Integer scrollSize) {
        this.scrollSize = scrollSize;
    }
}
