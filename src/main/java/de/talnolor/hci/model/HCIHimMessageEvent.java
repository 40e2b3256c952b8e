/*
 * Holds one event of a message: a start and an end given as separate date and time strings, the
 * integers fLocX and tLocX, an isCurrent flag and a list of section numbers kept as strings. Plain
 * getters and setters read and write the fields without parsing or validating them.
 */
package de.talnolor.hci.model;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class HCIHimMessageEvent {
    @haf.Element
    private String fDate;
    @haf.Element
    private Integer fLocX;
    @haf.Element
    private String fTime;
    /**
     * Starts false, matching the DefaultValue annotation, but setIsCurrent accepts null, so code
     * that unboxes getIsCurrent into a boolean should check for null first.
     */
    @haf.Element
    @haf.DefaultValue(value = "false")
    private Boolean isCurrent = false;
    /**
     * The list starts empty and is shared, not copied, by its getter and setter.
     */
    @haf.Element
    private List<String> sectionNums = new ArrayList<String>();
    @haf.Element
    private String tDate;
    @haf.Element
    private Integer tLocX;
    @haf.Element
    private String tTime;


    public String getFDate() {
        return fDate;
    }

    public Integer getFLocX() {
        return fLocX;
    }

    public String getFTime() {
        return fTime;
    }

    public Boolean getIsCurrent() {
        return isCurrent;
    }

    public List<String> getSectionNums() {
        return sectionNums;
    }

    public String getTDate() {
        return tDate;
    }

    public Integer getTLocX() {
        return tLocX;
    }

    public String getTTime() {
        return tTime;
    }

    public void setFDate(String fDate) {
        this.fDate = fDate;
    }

    public void setFLocX(Integer fLocX) {
        this.fLocX = fLocX;
    }

    public void setFTime(String fTime) {
        this.fTime = fTime;
    }

    public void setIsCurrent(Boolean isCurrent) {
        this.isCurrent = isCurrent;
    }

    public void setSectionNums(List<String> sectionNums) {
        this.sectionNums = sectionNums;
    }

    public void setTDate(String tDate) {
        this.tDate = tDate;
    }

    public void setTLocX(Integer tLocX) {
        this.tLocX = tLocX;
    }

    public void setTTime(String tTime) {
        this.tTime = tTime;
    }

}
