package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

/**
 * Remark data holder. Fields without a default start as null, which callers must treat as not
 * given; isImp, isPushWorthy, prio and type start at their declared defaults.
 */
public class HCIRemark {

    @Element
    private String code;
    @Element
    private Integer extCX;
    @Element
    private Integer icoX;
    /**
     * The Extensions annotation marks this field with a single version tag; it does not change the
     * field's default of false.
     */
    @Element
    @Extensions("SAM.3.0")
    @DefaultValue("false")
    private Boolean isImp = false;
    @Element
    @DefaultValue("false")
    private Boolean isPushWorthy = false;
    @Element
    private String jid;
    /**
     * Starts at 100, matching the declared default; setPrio accepts null or any value with no
     * range check.
     */
    @Element
    @DefaultValue("100")
    private Integer prio = 100;
    /**
     * Both realtime flags are nullable and independent; nothing stops both being true at once, so
     * readers must settle which one wins.
     */
    @Element
    private Boolean rtActivated;
    @Element
    private Boolean rtDeactivated;
    /**
     * The Extensions annotation lists version tags for sIdx; as a boxed Integer it stays null, not 0,
     * when no value was set, so a null check must come before using it as an index.
     */
    @Element
    @Extensions({
        "DB.R15.06.a",
        "DB.R15.12.a",
        "DB.R15.12.b",
        "DB.R16.06.a",
        "DB.R16.08.a",
        "DB.R16.10.a",
        "DB.R16.12.a",
        "DB.R17.08.a",
        "DB.R17.10.a",
        "DB.R18.04.a",
        "DB.R18.04.b",
        "DB.R18.06.a",
        "DB.R18.06.b",
        "DB.R19.04.a",
        "DB.R19.06.a",
        "DB.R19.12.a",
        "DB.R20.08.a",
        "DB.R20.08.b",
        "DB.R20.10.a",
        "DB.R20.10.b",
        "DB.R20.12.a",
        "DB.R20.12.b",
        "DB.R21.06.a",
        "DB.R21.12.a",
        "DB.R22.04.a"
    })
    private Integer sIdx;
    @Element
    private String txtL;
    @Element
    private String txtN;
    @Element
    private String txtS;
    @Element
    @DefaultValue("U")
    private HCIRemarkType type = HCIRemarkType.U;
    @Element
    private String url;

    /**
     * The remark code
     * 
     */
    public String getCode() {
        return code;
    }

    /**
     * An external, not explicitely numbered remark specific code to which names of coversion routines can be associated.  <p>The following values are supported.</p> <table><caption>Common values.</caption> <tbody>  <tr valign=\"top\">   <td>EzCreateFeatures</td>   <td>Adds EZ-Carsharing features to the type \"Car\" (Mobility) and reduces \"ezcarsharingchargedissecondprefix\" to seconds.</td>  </tr>  <tr valign=\"top\">   <td>SUPPRESS</td>   <td>This remark is not shown to the output interface. This facility can be used by the path mapper to encode routing information in order to communicate it to the application (eg. new path information required after a change of gates).</td>  </tr> </tbody></table> <p/> <table><caption>Account specific values.</caption> <tbody>  <tr valign=\"top\">   <td>PAVERSION&gt;length&lt;</td>   <td>A generic version. Length 2 defines major, 4 major and minor,  6 major, minor and patch</td>  </tr> <tbody></tbody></tbody></table>
     * 
     */
    public Integer getExtCX() {
        return extCX;
    }

    /**
     * Identifier (a 0-based index) referencing an icon to be displayed.
     * 
     */
    public Integer getIcoX() {
        return icoX;
    }

    /**
     * Indicates, whether a remark is relevant for an impediment.
     * 
     */
    public Boolean getIsImp() {
        return isImp;
    }

    /**
     * Indicates, whether a remark is worth sending via push.
     * 
     */
    public Boolean getIsPushWorthy() {
        return isPushWorthy;
    }

    /**
     * Is a unique journey identifier. Due to the length of this encoded string, this remark has to be referenced by a remarkidx from HCIJourney.
     * 
     */
    public String getJid() {
        return jid;
    }

    /**
     * The remark priority. A value that sets the priority of a remark. The potentially shorter remark will be shown in advance over the less priorized one in result views.
     * 
     */
    public Integer getPrio() {
        return prio;
    }

    /**
     * Indicates, whether the realtime data should be activated.
     * 
     */
    public Boolean getRtActivated() {
        return rtActivated;
    }

    /**
     * Indicates, whether the realtime data should be deactivated.
     * 
     */
    public Boolean getRtDeactivated() {
        return rtDeactivated;
    }

    /**
     * Identifier (a 0-based index) referencing a shortened remark.
     * 
     */
    public Integer getSIdx() {
        return sIdx;
    }

    /**
     * The remark text
     * 
     */
    public String getTxtL() {
        return txtL;
    }

    /**
     * The remark text in normal format
     * 
     */
    public String getTxtN() {
        return txtN;
    }

    /**
     * The remark text in short format
     * 
     */
    public String getTxtS() {
        return txtS;
    }

    /**
     * The remark type
     * 
     */
    public HCIRemarkType getType() {
        return type;
    }

    /**
     * The remark url
     * 
     */
    public String getUrl() {
        return url;
    }

    /**
     * The remark code
     * 
     */
    public void setCode(String value) {
        this.code = value;
    }

    /**
     * An external, not explicitely numbered remark specific code to which names of coversion routines can be associated.  <p>The following values are supported.</p> <table><caption>Common values.</caption> <tbody>  <tr valign=\"top\">   <td>EzCreateFeatures</td>   <td>Adds EZ-Carsharing features to the type \"Car\" (Mobility) and reduces \"ezcarsharingchargedissecondprefix\" to seconds.</td>  </tr>  <tr valign=\"top\">   <td>SUPPRESS</td>   <td>This remark is not shown to the output interface. This facility can be used by the path mapper to encode routing information in order to communicate it to the application (eg. new path information required after a change of gates).</td>  </tr> </tbody></table> <p/> <table><caption>Account specific values.</caption> <tbody>  <tr valign=\"top\">   <td>PAVERSION&gt;length&lt;</td>   <td>A generic version. Length 2 defines major, 4 major and minor,  6 major, minor and patch</td>  </tr> <tbody></tbody></tbody></table>
     * 
     */
    public void setExtCX(Integer value) {
        this.extCX = value;
    }

    /**
     * Identifier (a 0-based index) referencing an icon to be displayed.
     * 
     */
    public void setIcoX(Integer value) {
        this.icoX = value;
    }

    /**
     * Indicates, whether a remark is relevant for an impediment.
     * 
     */
    public void setIsImp(Boolean value) {
        this.isImp = value;
    }

    /**
     * Indicates, whether a remark is worth sending via push.
     * 
     */
    public void setIsPushWorthy(Boolean value) {
        this.isPushWorthy = value;
    }

    /**
     * Is a unique journey identifier. Due to the length of this encoded string, this remark has to be referenced by a remarkidx from HCIJourney.
     * 
     */
    public void setJid(String value) {
        this.jid = value;
    }

    /**
     * The remark priority. A value that sets the priority of a remark. The potentially shorter remark will be shown in advance over the less priorized one in result views.
     * 
     */
    public void setPrio(Integer value) {
        this.prio = value;
    }

    /**
     * Indicates, whether the realtime data should be activated.
     * 
     */
    public void setRtActivated(Boolean value) {
        this.rtActivated = value;
    }

    /**
     * Indicates, whether the realtime data should be deactivated.
     * 
     */
    public void setRtDeactivated(Boolean value) {
        this.rtDeactivated = value;
    }

    /**
     * Identifier (a 0-based index) referencing a shortened remark.
     * 
     */
    public void setSIdx(Integer value) {
        this.sIdx = value;
    }

    /**
     * The remark text
     * 
     */
    public void setTxtL(String value) {
        this.txtL = value;
    }

    /**
     * The remark text in normal format
     * 
     */
    public void setTxtN(String value) {
        this.txtN = value;
    }

    /**
     * The remark text in short format
     * 
     */
    public void setTxtS(String value) {
        this.txtS = value;
    }

    /**
     * The remark type
     * 
     */
    public void setType(HCIRemarkType value) {
        this.type = value;
    }

    /**
     * The remark url
     * 
     */
    public void setUrl(String value) {
        this.url = value;
    }

}
