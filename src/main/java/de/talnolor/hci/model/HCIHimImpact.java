package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

/**
 * Has no constructor, so every field starts null, including the Integer fields, which unboxing
 * would turn into a NullPointerException.
 */
public class HCIHimImpact
{

    /**
     * Additional HIM impact text
     * 
     */
    @Element
    @Extensions({
        "DBNETZZUGRADAR.1", 
        "DBNETZZUGRADAR.2", 
        "POSTAUTO.3", 
        "POSTAUTO.4", 
        "POSTAUTO.5", 
        "POSTAUTO.6", 
        "POSTAUTO.7", 
        "POSTAUTO.8", 
        "POSTAUTO.9", 
        "HCSS.1.11"
    })
    private String addImpact;
    /**
     * Business icon index
     * 
     */
    @Element
    @Extensions({
        "DBNETZZUGRADAR.1", 
        "DBNETZZUGRADAR.2", 
        "POSTAUTO.3", 
        "POSTAUTO.4", 
        "POSTAUTO.5", 
        "POSTAUTO.6", 
        "POSTAUTO.7", 
        "POSTAUTO.8", 
        "POSTAUTO.9", 
        "HCSS.1.11"
    })
    private Integer icoX;
    /**
     * HIM impact text
     * 
     */
    @Element
    @Extensions({
        "DBNETZZUGRADAR.1", 
        "DBNETZZUGRADAR.2", 
        "POSTAUTO.3", 
        "POSTAUTO.4", 
        "POSTAUTO.5", 
        "POSTAUTO.6", 
        "POSTAUTO.7", 
        "POSTAUTO.8", 
        "POSTAUTO.9", 
        "HCSS.1.11"
    })
    private String impact;
    /**
     * Impact ranking
     * 
     */
    @Element
    @Extensions({
        "DBNETZZUGRADAR.1", 
        "DBNETZZUGRADAR.2", 
        "POSTAUTO.3", 
        "POSTAUTO.4", 
        "POSTAUTO.5", 
        "POSTAUTO.6", 
        "POSTAUTO.7", 
        "POSTAUTO.8", 
        "POSTAUTO.9", 
        "HCSS.1.11"
    })
    private Integer prio;
    /**
     * Product identifier
     * 
     */
    @Element
    @Extensions({
        "DBNETZZUGRADAR.1", 
        "DBNETZZUGRADAR.2", 
        "POSTAUTO.3", 
        "POSTAUTO.4", 
        "POSTAUTO.5", 
        "POSTAUTO.6", 
        "POSTAUTO.7", 
        "POSTAUTO.8", 
        "POSTAUTO.9", 
        "HCSS.1.11"
    })
    private String prodCode;
    /**
     * Products bitmask
     * 
     */
    @Element
    @Extensions({
        "DBNETZZUGRADAR.1", 
        "DBNETZZUGRADAR.2", 
        "HCSS.1.11", 
        "POSTAUTO.3", 
        "POSTAUTO.4", 
        "POSTAUTO.5", 
        "POSTAUTO.6", 
        "POSTAUTO.7", 
        "POSTAUTO.8", 
        "POSTAUTO.9"
    })
    private Integer products;

    /**
     * Additional HIM impact text
     * 
     * @return
     *     Additional HIM impact text
     */
    public String getAddImpact() {
        return this.addImpact;
    }

    /**
     * Business icon index
     * 
     * @return
     *     Business icon index
     */
    public Integer getIcoX() {
        // May be null; when set it is an index, not an icon, so it must be looked up in the
        // matching icon list.
        return this.icoX;
    }

    /**
     * HIM impact text
     * 
     * @return
     *     HIM impact text
     */
    public String getImpact() {
        return this.impact;
    }

    /**
     * Impact ranking
     * 
     * @return
     *     Impact ranking
     */
    public Integer getPrio() {
        // Nullable Integer; compare with a null check before unboxing.
        return this.prio;
    }

    /**
     * Product identifier
     * 
     * @return
     *     Product identifier
     */
    public String getProdCode() {
        return this.prodCode;
    }

    /**
     * Products bitmask
     * 
     * @return
     *     Products bitmask
     */
    public Integer getProducts() {
        // Treated as a bitmask; each set bit stands for one product, so combine values with
        // bitwise operators, not by adding.
        return this.products;
    }

    /**
     * Additional HIM impact text
     * 
     * @param addImpact
     *     Additional HIM impact text
     */
    public void setAddImpact(String addImpact) {
        this.addImpact = addImpact;
    }

    /**
     * Business icon index
     * 
     * @param icoX
     *     Business icon index
     */
    public void setIcoX(Integer icoX) {
        this.icoX = icoX;
    }

    /**
     * HIM impact text
     * 
     * @param impact
     *     HIM impact text
     */
    public void setImpact(String impact) {
        this.impact = impact;
    }

    /**
     * Impact ranking
     * 
     * @param prio
     *     Impact ranking
     */
    public void setPrio(Integer prio) {
        this.prio = prio;
    }

    /**
     * Product identifier
     * 
     * @param prodCode
     *     Product identifier
     */
    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    /**
     * Products bitmask
     * 
     * @param products
     *     Products bitmask
     */
    public void setProducts(Integer products) {
        this.products = products;
    }

}
