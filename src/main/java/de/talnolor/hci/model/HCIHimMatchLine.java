/*
 * Mutable data holder whose private fields are each marked with @Element and each have a plain
 * getter and setter. The Integer and Boolean fields that carry a @DefaultValue are also
 * initialised to that same value, and the three lists start empty. A freshly built object
 * therefore reads 0, true and empty lists for those fields, while the String fields stay null
 * until set. It nests HCIHimMatchNoLine entries in noLineL, and nothing here checks the values or
 * relates them to one another.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIHimMatchLine {

    @Element
    private String name;
    @Element
    private String op;
    @Element
    private String pid;
    @Element
    @DefaultValue("0")
    private Integer cls = 0;
    @Element
    private String cat;
    @Element
    private String lineId;
    @Element
    private String lineLong;
    @Element
    private String lineShort;
    @Element
    @DefaultValue("true")
    private Boolean isLine = true;
    @Element
    @DefaultValue("0")
    private Integer numAffJrn = 0;
    /**
     * Starts empty, so getDirRefL returns a non-null list until setDirRefL replaces it.
     */
    @Element
    private List<Integer> dirRefL = new ArrayList<>();
    @Element
    private List<String> himIdL = new ArrayList<>();
    @Element
    private List<HCIHimMatchNoLine> noLineL = new ArrayList<>();

    public String getCat() {
        return cat;
    }

    public Integer getCls() {
        return cls;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes this object.
     */
    public List<Integer> getDirRefL() {
        return dirRefL;
    }

    public List<String> getHimIdL() {
        return himIdL;
    }

    public Boolean getIsLine() {
        return isLine;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLineLong() {
        return lineLong;
    }

    public String getLineShort() {
        return lineShort;
    }

    public String getName() {
        return name;
    }

    public List<HCIHimMatchNoLine> getNoLineL() {
        return noLineL;
    }

    public Integer getNumAffJrn() {
        return numAffJrn;
    }

    public String getOp() {
        return op;
    }

    public String getPid() {
        return pid;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCls(Integer cls) {
        this.cls = cls;
    }

    /**
     * Keeps the caller's list reference unchanged, so passing null makes getDirRefL return null.
     */
    public void setDirRefL(List<Integer> dirRefL) {
        this.dirRefL = dirRefL;
    }

    public void setHimIdL(List<String> himIdL) {
        this.himIdL = himIdL;
    }

    public void setIsLine(Boolean isLine) {
        this.isLine = isLine;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLineLong(String lineLong) {
        this.lineLong = lineLong;
    }

    public void setLineShort(String lineShort) {
        this.lineShort = lineShort;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoLineL(List<HCIHimMatchNoLine> noLineL) {
        this.noLineL = noLineL;
    }

    public void setNumAffJrn(Integer numAffJrn) {
        this.numAffJrn = numAffJrn;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
