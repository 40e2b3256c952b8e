/*
 * Holds a set of fare property fields, each marked as an element.
 */
package de.talnolor.hci.model;

import haf.DefaultValue;
import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIFareProperties {

    /**
     * The string fields CC, CF, DF and RC have no initializer or default annotation, so they stay
     * null until set.
     */
    @Element
    private String CC;
    @Element
    private String CF;
    @Element
    private String DF;
    @Element
    @DefaultValue("0")
    private Integer FC = 0;
    @Element
    @DefaultValue("false")
    private Boolean IR = false;
    @Element
    @DefaultValue("0")
    private Integer LA = 0;
    @Element
    private String RC;
    @Element
    @DefaultValue("0")
    private Integer LN = 0;

    /**
     * NV starts as an empty list of name/value pairs, and getNV returns that same list, so callers
     * can add pairs to it directly. setNV replaces the reference and can make it null.
     */
    @Element
    private List<HCIFareNamedValue> NV = new ArrayList<HCIFareNamedValue>();

    @Element
    @DefaultValue("0")
    private Integer PS = 0;

    @Element
    @DefaultValue("false")
    private Boolean TF = false;
    @Element
    @DefaultValue("0")
    private Integer UA = 0;
    @Element
    @DefaultValue("0")
    private Integer UN = 0;

    public String getCC() {
        return CC;
    }

    public String getCF() {
        return CF;
    }

    public String getDF() {
        return DF;
    }

    public Integer getFC() {
        return FC;
    }

    public Boolean getIR() {
        return IR;
    }

    public Integer getLA() {
        return LA;
    }

    public Integer getLN() {
        return LN;
    }

    public List<HCIFareNamedValue> getNV() {
        return NV;
    }

    public Integer getPS() {
        return PS;
    }

    public String getRC() {
        return RC;
    }

    public Boolean getTF() {
        return TF;
    }

    public Integer getUA() {
        return UA;
    }

    public Integer getUN() {
        return UN;
    }

    public void setCC(String CC) {
        this.CC = CC;
    }

    public void setCF(String CF) {
        this.CF = CF;
    }

    public void setDF(String DF) {
        this.DF = DF;
    }

    /**
     * These setters accept null, which overwrites the 0 or false default, so callers that unbox
     * the getters' results must expect null after such a call.
     */
    public void setFC(Integer FC) {
        this.FC = FC;
    }

    public void setIR(Boolean IR) {
        this.IR = IR;
    }

    public void setLA(Integer LA) {
        this.LA = LA;
    }

    public void setLN(Integer LN) {
        this.LN = LN;
    }

    public void setNV(List<HCIFareNamedValue> NV) {
        this.NV = NV;
    }

    public void setPS(Integer PS) {
        this.PS = PS;
    }

    public void setRC(String RC) {
        this.RC = RC;
    }

    public void setTF(Boolean TF) {
        this.TF = TF;
    }

    public void setUA(Integer UA) {
        this.UA = UA;
    }

    public void setUN(Integer UN) {
        this.UN = UN;
    }

}
