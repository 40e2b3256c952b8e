/*
 * Stores the fields of one service result as a plain bean: every field is marked @Element and is
 * read or replaced only through its own getter and setter, with no checks or logic in between.
 * List fields start as empty ArrayLists, the two Integer fields start at 0, and every other field
 * starts null. The out- and ret-prefixed fields form two parallel sets with matching types:
 * HCIConnectionScoreGroupSettings, two strings, a connection list and a message list. The class
 * extends HCIServiceResult and implements HCIServiceResult_GenericTripSearch, so code typed
 * against either one can hold an instance.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SearchOnTrip extends HCIServiceResult implements HCIServiceResult_GenericTripSearch{
@Element
private HCICommon common;
@Element
private String fpB;
@Element
private String fpE;
@Element
private HCIConnectionScoreGroupSettings outConGrpSettings;
@Element
private String outCtxScrB;
@Element
private String outCtxScrF;
@Element
private String planrtTS;
@Element
private HCITripSearchResultStatus resultStatus;
@Element
private HCIConnectionScoreGroupSettings retConGrpSettings;
@Element
private String retCtxScrB;
@Element
private String retCtxScrF;
@Element
@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a","DB.VD.2","DB.VD.3","DB.VD.4","DB.VD.5","DB.VD.6","DB.VD.7","DB.VD.8"})
private HCISOTContext sotCtxt;
@Element
private HCITariffResult trfRes;
/**
 * Each list field is created empty here, so a fresh instance returns an empty list rather than
 * null; only a setter call with null can make a list getter return null.
 */
@Element
private List<HCIConnection> outConL=new ArrayList<>();
@Element
private List<HCIMessage> outGlobMsgL=new ArrayList<>();
@Element
private List<HCIConnection> retConL=new ArrayList<>();
@Element
private List<HCIMessage> retGlobMsgL=new ArrayList<>();
@Element
private List<String> techMsgL=new ArrayList<>();
@Element
@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
@DefaultValue("0")
private Integer bfATS = 0;
@Element
@Extensions({"DB.R15.04.a","DB.R15.06.a","DB.R15.12.a","DB.R15.12.b","DB.R16.06.a","DB.R16.08.a","DB.R16.10.a","DB.R16.12.a","DB.R17.08.a","DB.R17.10.a","DB.R18.04.a","DB.R18.04.b","DB.R18.06.a","DB.R18.06.b","DB.R19.04.a","DB.R19.06.a","DB.R19.12.a","DB.R20.08.a","DB.R20.08.b","DB.R20.10.a","DB.R20.10.b","DB.R20.12.a","DB.R20.12.b","DB.R21.06.a","DB.R21.12.a","DB.R22.04.a"})
@DefaultValue("0")
private Integer bfIOSTS = 0;
public Integer getBfATS(){
return bfATS;
}
public Integer getBfIOSTS(){
return bfIOSTS;
}
public HCICommon getCommon(){
return common;
}
public String getFpB(){
return fpB;
}
public String getFpE(){
return fpE;
}
public HCIConnectionScoreGroupSettings getOutConGrpSettings(){
return outConGrpSettings;
}
/**
 * Returns the stored list itself, not a copy: getOutConL().add(c) changes this object's connection
 * list directly.
 */
public java.util.List<HCIConnection> getOutConL(){
return outConL;
}
public String getOutCtxScrB(){
return outCtxScrB;
}
public String getOutCtxScrF(){
return outCtxScrF;
}
public java.util.List<HCIMessage> getOutGlobMsgL(){
return outGlobMsgL;
}
public String getPlanrtTS(){
return planrtTS;
}
public HCITripSearchResultStatus getResultStatus(){
return resultStatus;
}
public HCIConnectionScoreGroupSettings getRetConGrpSettings(){
return retConGrpSettings;
}
public java.util.List<HCIConnection> getRetConL(){
return retConL;
}
public String getRetCtxScrB(){
return retCtxScrB;
}
public String getRetCtxScrF(){
return retCtxScrF;
}
public java.util.List<HCIMessage> getRetGlobMsgL(){
return retGlobMsgL;
}
public HCISOTContext getSotCtxt(){
return sotCtxt;
}
public java.util.List<String> getTechMsgL(){
return techMsgL;
}
public HCITariffResult getTrfRes(){
return trfRes;
}
public void setBfATS(Integer bfATS) {
    this.bfATS = bfATS;
}
public void setBfIOSTS(Integer bfIOSTS) {
    this.bfIOSTS = bfIOSTS;
}
public void setCommon(HCICommon common) {
    this.common = common;
}
public void setFpB(String fpB) {
    this.fpB = fpB;
}
public void setFpE(String fpE) {
    this.fpE = fpE;
}
public void setOutConGrpSettings(HCIConnectionScoreGroupSettings outConGrpSettings) {
    this.outConGrpSettings = outConGrpSettings;
}
/**
 * Keeps the caller's list reference, so later edits to that list show through getOutConL.
 */
public void setOutConL(List<HCIConnection> outConL) {
    this.outConL = outConL;
}
public void setOutCtxScrB(String outCtxScrB) {
    this.outCtxScrB = outCtxScrB;
}
public void setOutCtxScrF(String outCtxScrF) {
    this.outCtxScrF = outCtxScrF;
}
public void setOutGlobMsgL(List<HCIMessage> outGlobMsgL) {
    this.outGlobMsgL = outGlobMsgL;
}
public void setPlanrtTS(String planrtTS) {
    this.planrtTS = planrtTS;
}
public void setResultStatus(HCITripSearchResultStatus resultStatus) {
    this.resultStatus = resultStatus;
}
public void setRetConGrpSettings(HCIConnectionScoreGroupSettings retConGrpSettings) {
    this.retConGrpSettings = retConGrpSettings;
}
public void setRetConL(List<HCIConnection> retConL) {
    this.retConL = retConL;
}
public void setRetCtxScrB(String retCtxScrB) {
    this.retCtxScrB = retCtxScrB;
}
public void setRetCtxScrF(String retCtxScrF) {
    this.retCtxScrF = retCtxScrF;
}
public void setRetGlobMsgL(List<HCIMessage> retGlobMsgL) {
    this.retGlobMsgL = retGlobMsgL;
}
public void setSotCtxt(HCISOTContext sotCtxt) {
    this.sotCtxt = sotCtxt;
}
public void setTechMsgL(List<String> techMsgL) {
    this.techMsgL = techMsgL;
}
public void setTrfRes(HCITariffResult trfRes) {
    this.trfRes = trfRes;
}
}
