package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

/**
 * Matching informations given against the location of an output
 */
public class HCIServiceRequest_LocMatch extends HCIServiceRequest {

    /**
     * A 2- or 3-letter country code of country of interest.
     */
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    private String cntry;

    /**
     * Contains the definition which data source should be used for the matching.
     */
    @Element
    @Extensions({"DB.R15.04.a", "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a", "DB.R20.08.a", "DB.R20.08.b", "DB.R20.10.a", "DB.R20.10.b", "DB.R20.12.a", "DB.R20.12.b", "DB.R21.06.a", "DB.R21.12.a", "DB.R22.04.a"})
    @DefaultValue("GS")
    private HCILocMatchDataSource dts = HCILocMatchDataSource.GS;

    /**
     * If this flag is true, the 'equiv' attributes of LocationType will
     * contain the "full" name with place, e.g. "Mainz, Hbf". Otherwise, separate
     * attributes 'pLoc' and 'nLoc' will be filled in. Default value: false.
     */
    @Element
    @DefaultValue("false")
    private Boolean fillEquivalentNames = false;

    /**
     * If this flag is false, no products (AllProdL) will be returned at a station. By default, this
     * flag is set to true.
     */
    @Element
    @DefaultValue("true")
    private Boolean getProducts = true;

    /**
     * Only relevant for the 'RIS' request data source (see dts argument). This flag indicates that
     * the real metas (RMetaLisType) shall be returned instead (or in addition to) the 'generated'
     * metas
     */
    @Element
    @DefaultValue("false")
    private Boolean replaceRealMeta = false;

    /**
     * A 2- or 3-letter country code of country of interest.
     */
    public String getCntry() {
        // May be null, since the field has no initializer and no default value; callers must
        // handle a missing country.
        return cntry;
    }

    /**
     * Contains the definition which data source should be used for the matching.
     */
    public HCILocMatchDataSource getDts() {
        // Starts as GS to match the declared default, so a request built without setDts already
        // names a data source.
        return dts;
    }

    /**
     * If this flag is true, the 'equiv' attributes of LocationType will
     * contain the "full" name with place, e.g. "Mainz, Hbf". Otherwise, separate
     * attributes 'pLoc' and 'nLoc' will be filled in. Default value: false.
     */
    public Boolean getFillEquivalentNames() {
        // Boxed Boolean, so it can be null after a setter call even though it starts as false.
        return fillEquivalentNames;
    }

    /**
     * If this flag is false, no products (AllProdL) will be returned at a station. By default, this
     * flag is set to true.
     */
    public Boolean getGetProducts() {
        // Starts as true, unlike most flags in these requests, so products come back unless this
        // is turned off explicitly.
        return getProducts;
    }

    /**
     * the input location of the matching, see LocationInput
     */
    public HCILocationInput getInput() {
        // Null until setInput is called; this field has no default value.
        return input;
    }

    /**
     * Declared after its accessors, unlike the other fields; declaration order here has no effect
     * on the getters.
     */
    @Element
    private HCILocationInput input;

    /**
     * Only relevant for the 'RIS' request data source (see dts argument). This flag indicates that
     * the real metas (RMetaLisType) shall be returned instead (or in addition to) the 'generated'
     * metas
     */
    public Boolean getReplaceRealMeta() {
        // Starts as false, and per the field note it only has an effect when dts selects the RIS
        // source.
        return replaceRealMeta;
    }

    /**
     * A 2- or 3-letter country code of country of interest.
     */
    public void setCntry(String cntry) {
        this.cntry = cntry;
    }

    /**
     * Contains the definition which data source should be used for the matching.
     */
    public void setDts(HCILocMatchDataSource dts) {
        // Accepts null, which replaces the GS default rather than restoring it.
        this.dts = dts;
    }

    /**
     * If this flag is true, the 'equiv' attributes of LocationType will
     * contain the "full" name with place, e.g. "Mainz, Hbf". Otherwise, separate
     * attributes 'pLoc' and 'nLoc' will be filled in. Default value: false.
     */
    public void setFillEquivalentNames(Boolean fillEquivalentNames) {
        this.fillEquivalentNames = fillEquivalentNames;
    }

    /**
     * If this flag is false, no products (AllProdL) will be returned at a station. By default, this
     * flag is set to true.
     */
    public void setGetProducts(Boolean getProducts) {
        this.getProducts = getProducts;
    }

    /**
     * the input location of the matching, see LocationInput
     */
    public void setInput(HCILocationInput input) {
        // Stores the reference as given, so later changes to the passed object show up in this
        // request.
        this.input = input;
    }

    /**
     * Only relevant for the 'RIS' request data source (see dts argument). This flag indicates that
     * the real metas (RMetaLisType) shall be returned instead (or in addition to) the 'generated'
     * metas
     */
    public void setReplaceRealMeta(Boolean replaceRealMeta) {
        this.replaceRealMeta = replaceRealMeta;
    }

}
