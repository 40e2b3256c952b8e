/*
 * Holds one result as @Element fields with plain getters and setters: client info, an error code
 * with optional text, an extension, graph, subgraph, version and view objects, and two lists. Only
 * err and the two lists have initializers. err starts as OK and each list starts empty, and every
 * other field is null until set. No method reads another field, so setters can run in any order.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIResult {

    @Element
    private HCIClientInfo cInfo;

    @Element
    @DefaultValue("OK")
    private HCICoreError err = HCICoreError.OK;

    @Element
    private String errTxt;

    @Element
    private HCIExtension ext;

    @Element
    private String get;

    @Element
    private HCIGraph graph;

    @Element
    private String hammError;

    @Element
    private String id;

    @Element
    private String lang;

    @Element
    private HCISubGraph subGraph;

    /**
     * Starts empty, not null. getSvcResL returns this same list, so callers that add frames change
     * this result, and setSvcResL(null) makes the getter return null.
     */
    @Element
    private List<HCIServiceResultFrame> svcResL = new ArrayList<HCIServiceResultFrame>();

    /**
     * Same rules as svcResL: starts empty, is returned by reference, and can be replaced by any
     * list or by null.
     */
    @Element
    private List<String> techMsgL = new ArrayList<String>();

    @Element
    private HCIVersion ver;

    @Element
    private HCIView view;

    /**
     * The accessor names capitalise the C of cInfo, as getCInfo and setCInfo.
     */
    public HCIClientInfo getCInfo() {
        return cInfo;
    }

    public HCICoreError getErr() {
        return err;
    }

    public String getErrTxt() {
        return errTxt;
    }

    public HCIExtension getExt() {
        return ext;
    }

    public String getGet() {
        return get;
    }

    public HCIGraph getGraph() {
        return graph;
    }

    public String getHammError() {
        return hammError;
    }

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public HCISubGraph getSubGraph() {
        return subGraph;
    }

    public List<HCIServiceResultFrame> getSvcResL() {
        return svcResL;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public HCIVersion getVer() {
        return ver;
    }

    public HCIView getView() {
        return view;
    }

    public void setCInfo(HCIClientInfo cInfo) {
        this.cInfo = cInfo;
    }

    public void setErr(HCICoreError err) {
        this.err = err;
    }

    public void setErrTxt(String errTxt) {
        this.errTxt = errTxt;
    }

    public void setExt(HCIExtension ext) {
        this.ext = ext;
    }

    public void setGet(String get) {
        this.get = get;
    }

    public void setGraph(HCIGraph graph) {
        this.graph = graph;
    }

    public void setHammError(String hammError) {
        this.hammError = hammError;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setSubGraph(HCISubGraph subGraph) {
        this.subGraph = subGraph;
    }

    public void setSvcResL(List<HCIServiceResultFrame> svcResL) {
        this.svcResL = svcResL;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

    public void setVer(HCIVersion ver) {
        this.ver = ver;
    }

    public void setView(HCIView view) {
        this.view = view;
    }

}
