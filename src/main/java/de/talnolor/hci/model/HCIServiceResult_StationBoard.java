/*
 * Stores one service result as a plain bean: a common block, five string fields, five lists and a
 * type, each read and replaced through its own getter and setter with no checks. Lists begin as
 * empty ArrayLists and type begins as HCIStationBoardType.DEP.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_StationBoard extends HCIServiceResult{
@Element
private HCICommon common;
@Element
private String fpB;
@Element
private String fpE;
@Element
private String planrtTS;
@Element
private String sD;
@Element
private String sT;
@Element
private List<HCIMessage> globMsgL=new ArrayList<>();
@Element
private List<HCIJourneyGroup> jnyGrpL=new ArrayList<>();
@Element
private List<HCIJourney> jnyL=new ArrayList<>();
/**
 * Holds Integer entries rather than objects; getLocRefL returns this same list, so edits made
 * through it change the instance.
 */
@Element
private List<Integer> locRefL=new ArrayList<>();
@Element
private List<String> techMsgL=new ArrayList<>();
@Element
@DefaultValue("DEP")private HCIStationBoardType type=HCIStationBoardType.DEP;
public HCICommon getCommon(){
return common;
}
public String getFpB(){
return fpB;
}
public String getFpE(){
return fpE;
}
public java.util.List<HCIMessage> getGlobMsgL(){
return globMsgL;
}
public java.util.List<HCIJourneyGroup> getJnyGrpL(){
return jnyGrpL;
}
public java.util.List<HCIJourney> getJnyL(){
return jnyL;
}
public java.util.List<Integer> getLocRefL(){
return locRefL;
}
public String getPlanrtTS(){
return planrtTS;
}
public String getSD(){
return sD;
}
public String getST(){
return sT;
}
public java.util.List<String> getTechMsgL(){
return techMsgL;
}
public HCIStationBoardType getType(){
return type;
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
public void setGlobMsgL(List<HCIMessage> globMsgL) {
    this.globMsgL = globMsgL;
}
public void setJnyGrpL(List<HCIJourneyGroup> jnyGrpL) {
    this.jnyGrpL = jnyGrpL;
}
public void setJnyL(List<HCIJourney> jnyL) {
    this.jnyL = jnyL;
}
public void setLocRefL(List<Integer> locRefL) {
    this.locRefL = locRefL;
}
public void setPlanrtTS(String planrtTS) {
    this.planrtTS = planrtTS;
}
public void setSD(String sD) {
    this.sD = sD;
}
public void setST(String sT) {
    this.sT = sT;
}
public void setTechMsgL(List<String> techMsgL) {
    this.techMsgL = techMsgL;
}
public void setType(HCIStationBoardType type) {
    this.type = type;
}
}
