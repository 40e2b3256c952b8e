package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One-Field-Search to search for stations and POIs with simple input string.
 */
public class HCIServiceRequest_OneFieldSearch extends HCIServiceRequest {

    /**
     * Whether the language is ignored in the search.
     */
    @Element
    @DefaultValue("false")
    private Boolean ignoreLang = false;

    /**
     * Query against which the results are matched (searched for)
     */
    @Element
    private String input;

    /**
     * Maximum count of returned locations. In case there are no so many results which match the query
     * receiving less locations is possible. Maximum size of the return list is allowed to be exceeded
     * depending on server settings only in case there is more than one hit with the same rank (priority)
     * for the last item of the list.
     *
     * Note that the maximum number of results depend on the server limit setting and that clients SHOULD iterate
     * through the returned results in order to determine all search results and to be consistent with
     * a model change/version change.
     */
    @Element
    @DefaultValue("5")
    private Integer maxLoc = 5;

    /**
     * Center coordinates. When supplied, the location search will center around these coordinates.
     * Search query must be short and ambiguous in order for pos information to be used
     */
    @Element
    private HCICoord pos;

    /**
     * type of results. A whitelist of types can be applied to the search request.
     * An empty whitelist is possible but should be avoided at all.
     */
    @Element
    private List<HCIOneFieldSearchRequestType> type = new ArrayList<>();

    public Boolean getIgnoreLang() {
        return ignoreLang;
    }

    public String getInput() {
        return input;
    }

    /**
     * Starts at 5. The server may return more when several hits tie in rank for the last place, so
     * do not treat this as a hard cap.
     */
    public Integer getMaxLoc() {
        return maxLoc;
    }

    /**
     * Per the field note, only used when the query is short and ambiguous.
     */
    public HCICoord getPos() {
        return pos;
    }

    /**
     * Starts as an empty whitelist, which the field note advises against sending.
     */
    public List<HCIOneFieldSearchRequestType> getType() {
        return type;
    }

    public void setIgnoreLang(Boolean ignoreLang) {
        this.ignoreLang = ignoreLang;
    }

    public void setInput(String input) {
        this.input = input;
    }

    public void setMaxLoc(Integer maxLoc) {
        this.maxLoc = maxLoc;
    }

    public void setPos(HCICoord pos) {
        this.pos = pos;
    }

    /**
     * Null or empty lists are accepted without any check.
     */
    public void setType(List<HCIOneFieldSearchRequestType> type) {
        this.type = type;
    }
}
