/*
 * Mutable record of one connection's status, held as eleven Boolean flags plus a free-text hint
 * and a numeric hintCode. The flags start as false; hint and hintCode carry no default and read as
 * null until set. Nothing in the class links the flags to one another or to the hint, so any
 * combination can be stored.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

/**
 * Every flag defaults to false both in the field and in its DefaultValue annotation, so an absent value
 * reads as false, not null.
 */
public class HCIConnectionStatus {

    /**
     * Keep the DefaultValue text and the initialiser in step when changing a default; they state the same
     * value twice.
     */
    @Element
    @DefaultValue("false")
    private Boolean convenient = false;
    /**
     * daily and every later flag repeat the same paired default, field by field.
     */
    @Element
    @DefaultValue("false")
    private Boolean daily = false;
    @Element
    @DefaultValue("false")
    private Boolean detour = false;
    @Element
    @DefaultValue("false")
    private Boolean direct = false;
    @Element
    @DefaultValue("false")
    private Boolean economic = false;
    /**
     * hint and hintCode are set independently, so a code without text, or text without a code, can
     * be stored.
     */
    @Element
    private String hint;
    @Element
    private Integer hintCode;
    @Element
    @DefaultValue("false")
    private Boolean slowDirect = false;
    @Element
    @DefaultValue("false")
    private Boolean specialtrain = false;
    @Element
    @DefaultValue("false")
    private Boolean subOptimalDirect = false;
    @Element
    @DefaultValue("false")
    private Boolean timeDiffCritical = false;
    @Element
    @DefaultValue("false")
    private Boolean ukNationalRouteingGuideFailure = false;
    @Element
    @DefaultValue("false")
    private Boolean unsharp = false;

    /**
     * Returns the boxed value; Boolean.TRUE.equals(getConvenient()) gives false for both false and
     * null, which lets callers avoid unboxing a null.
     */
    public Boolean getConvenient() {
        return convenient;
    }

    public Boolean getDaily() {
        return daily;
    }

    public Boolean getDetour() {
        return detour;
    }

    public Boolean getDirect() {
        return direct;
    }

    public Boolean getEconomic() {
        return economic;
    }

    public String getHint() {
        return hint;
    }

    /**
     * hintCode is an Integer, so 0 and unset differ: a fresh object returns null here, not 0.
     */
    public Integer getHintCode() {
        return hintCode;
    }

    public Boolean getSlowDirect() {
        return slowDirect;
    }

    public Boolean getSpecialtrain() {
        return specialtrain;
    }

    public Boolean getSubOptimalDirect() {
        return subOptimalDirect;
    }

    public Boolean getTimeDiffCritical() {
        return timeDiffCritical;
    }

    public Boolean getUkNationalRouteingGuideFailure() {
        return ukNationalRouteingGuideFailure;
    }

    public Boolean getUnsharp() {
        return unsharp;
    }

    /**
     * Accepts null, which overrides the false default; a caller writing if
     * (status.getConvenient()) then hits a NullPointerException on unboxing, and the same holds
     * for every flag setter.
     */
    public void setConvenient(Boolean convenient) {
        this.convenient = convenient;
    }

    public void setDaily(Boolean daily) {
        this.daily = daily;
    }

    public void setDetour(Boolean detour) {
        this.detour = detour;
    }

    public void setDirect(Boolean direct) {
        this.direct = direct;
    }

    public void setEconomic(Boolean economic) {
        this.economic = economic;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setHintCode(Integer hintCode) {
        this.hintCode = hintCode;
    }

    public void setSlowDirect(Boolean slowDirect) {
        this.slowDirect = slowDirect;
    }

    public void setSpecialtrain(Boolean specialtrain) {
        this.specialtrain = specialtrain;
    }

    public void setSubOptimalDirect(Boolean subOptimalDirect) {
        this.subOptimalDirect = subOptimalDirect;
    }

    public void setTimeDiffCritical(Boolean timeDiffCritical) {
        this.timeDiffCritical = timeDiffCritical;
    }

    public void setUkNationalRouteingGuideFailure(Boolean ukNationalRouteingGuideFailure) {
        this.ukNationalRouteingGuideFailure = ukNationalRouteingGuideFailure;
    }

    public void setUnsharp(Boolean unsharp) {
        this.unsharp = unsharp;
    }

}
