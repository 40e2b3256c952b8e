/*
 * Stores the fields of one service result as a plain bean with no logic: each @Element field has
 * one getter and one setter that read or replace it directly. Single values start null, every list
 * starts as an empty ArrayList, and enc starts at HCIPlandataEncoding.UNKNOWN, so a new instance
 * has no null list and a non-null enc until a setter changes that. No field here carries
 * @Extensions tags, so every field is declared the same way apart from the @DefaultValue on enc.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_ServerInfo extends HCIServiceResult{
@Element
private String appHintFtr;
@Element
private String clientVersion;
@Element
private HCICommon common;
@Element
private HCIConnectionScoreGroupSettings conGrpSettings;
@Element
private String fpB;
@Element
private String fpE;
/**
 * groupL holds one HCIGroupInfo object, not a list like the fields declared further down, and
 * getGroupL and setGroupL pass that single object.
 */
@Element
private HCIGroupInfo groupL;
@Element
private String hciVersion;
@Element
private String planrtTS;
@Element
private String sD;
@Element
private String sT;
@Element
private HCIServerInformation serverInfo;
@Element
private String serverVersion;
@Element
private HCIWeatherConfig weatherConfig;
/**
 * cFltrRefL and jnyRemarkL hold boxed Integer entries; an ArrayList accepts null entries, so a
 * loop that unboxes each entry to int can throw NullPointerException.
 */
@Element
private List<Integer> cFltrRefL=new ArrayList<>();
@Element
private List<HCIContentStyleTemplate> contentStyleTplL=new ArrayList<>();
@Element
private List<HCIEuSpiritRegion> euspRegL=new ArrayList<>();
@Element
private List<HCIEventGroup> eventGroupL=new ArrayList<>();
/**
 * The field named it is a List<String> like techMsgL; its accessors are getIt and setIt.
 */
@Element
private List<String> it=new ArrayList<>();
@Element
private List<Integer> jnyRemarkL=new ArrayList<>();
@Element
private List<HCIMapConfig> mapLayerConfL=new ArrayList<>();
@Element
private List<HCINetworkMapGroup> netMapGrpL=new ArrayList<>();
@Element
private List<HCIOperator> opL=new ArrayList<>();
@Element
private List<HCIPoolInfo> poolInfoL=new ArrayList<>();
@Element
private List<HCIPropertyPair> propL=new ArrayList<>();
@Element
private List<HCIRegion> regL=new ArrayList<>();
@Element
private List<HCIRequestParameterGroup> reqParamGrpL=new ArrayList<>();
@Element
private List<HCIRealtimeDataSource> rtSources=new ArrayList<>();
@Element
private List<String> techMsgL=new ArrayList<>();
@Element
@DefaultValue ("UNKNOWN")
private HCIPlandataEncoding enc=HCIPlandataEncoding.UNKNOWN;
public String getAppHintFtr(){
return appHintFtr;
}
/**
 * Accessor names only uppercase the first letter, so cFltrRefL maps to getCFltrRefL and sD to
 * getSD; java.beans.Introspector keeps a name whose first two letters are uppercase as it is,
 * reporting these properties as CFltrRefL and SD.
 */
public java.util.List<Integer> getCFltrRefL(){
return cFltrRefL;
}
public String getClientVersion(){
return clientVersion;
}
public HCICommon getCommon(){
return common;
}
public HCIConnectionScoreGroupSettings getConGrpSettings(){
return conGrpSettings;
}
public java.util.List<HCIContentStyleTemplate> getContentStyleTplL(){
return contentStyleTplL;
}
/**
 * Returns UNKNOWN on a fresh instance but null after setEnc(null), since the setter stores its
 * argument without any check.
 */
public HCIPlandataEncoding getEnc(){
return enc;
}
public java.util.List<HCIEuSpiritRegion> getEuspRegL(){
return euspRegL;
}
public java.util.List<HCIEventGroup> getEventGroupL(){
return eventGroupL;
}
public String getFpB(){
return fpB;
}
public String getFpE(){
return fpE;
}
public HCIGroupInfo getGroupL(){
return groupL;
}
public String getHciVersion(){
return hciVersion;
}
public java.util.List<String> getIt(){
return it;
}
public java.util.List<Integer> getJnyRemarkL(){
return jnyRemarkL;
}
public java.util.List<HCIMapConfig> getMapLayerConfL(){
return mapLayerConfL;
}
public java.util.List<HCINetworkMapGroup> getNetMapGrpL(){
return netMapGrpL;
}
public java.util.List<HCIOperator> getOpL(){
return opL;
}
public String getPlanrtTS(){
return planrtTS;
}
public java.util.List<HCIPoolInfo> getPoolInfoL(){
return poolInfoL;
}
public java.util.List<HCIPropertyPair> getPropL(){
return propL;
}
public java.util.List<HCIRegion> getRegL(){
return regL;
}
public java.util.List<HCIRequestParameterGroup> getReqParamGrpL(){
return reqParamGrpL;
}
public java.util.List<HCIRealtimeDataSource> getRtSources(){
return rtSources;
}
public String getSD(){
return sD;
}
public String getST(){
return sT;
}
public HCIServerInformation getServerInfo(){
return serverInfo;
}
public String getServerVersion(){
return serverVersion;
}
public java.util.List<String> getTechMsgL(){
return techMsgL;
}
public HCIWeatherConfig getWeatherConfig(){
return weatherConfig;
}
public void setAppHintFtr(String appHintFtr) {
    this.appHintFtr = appHintFtr;
}
/**
 * Stores the caller's list itself, so later edits to that list show in getCFltrRefL, and passing
 * null makes that getter return null.
 */
public void setCFltrRefL(List<Integer> cFltrRefL) {
    this.cFltrRefL = cFltrRefL;
}
public void setClientVersion(String clientVersion) {
    this.clientVersion = clientVersion;
}
public void setCommon(HCICommon common) {
    this.common = common;
}
public void setConGrpSettings(HCIConnectionScoreGroupSettings conGrpSettings) {
    this.conGrpSettings = conGrpSettings;
}
public void setContentStyleTplL(List<HCIContentStyleTemplate> contentStyleTplL) {
    this.contentStyleTplL = contentStyleTplL;
}
public void setEnc(HCIPlandataEncoding enc) {
    this.enc = enc;
}
public void setEuspRegL(List<HCIEuSpiritRegion> euspRegL) {
    this.euspRegL = euspRegL;
}
public void setEventGroupL(List<HCIEventGroup> eventGroupL) {
    this.eventGroupL = eventGroupL;
}
public void setFpB(String fpB) {
    this.fpB = fpB;
}
public void setFpE(String fpE) {
    this.fpE = fpE;
}
public void setGroupL(HCIGroupInfo groupL) {
    this.groupL = groupL;
}
public void setHciVersion(String hciVersion) {
    this.hciVersion = hciVersion;
}
public void setIt(List<String> it) {
    this.it = it;
}
public void setJnyRemarkL(List<Integer> jnyRemarkL) {
    this.jnyRemarkL = jnyRemarkL;
}
public void setMapLayerConfL(List<HCIMapConfig> mapLayerConfL) {
    this.mapLayerConfL = mapLayerConfL;
}
public void setNetMapGrpL(List<HCINetworkMapGroup> netMapGrpL) {
    this.netMapGrpL = netMapGrpL;
}
public void setOpL(List<HCIOperator> opL) {
    this.opL = opL;
}
public void setPlanrtTS(String planrtTS) {
    this.planrtTS = planrtTS;
}
public void setPoolInfoL(List<HCIPoolInfo> poolInfoL) {
    this.poolInfoL = poolInfoL;
}
public void setPropL(List<HCIPropertyPair> propL) {
    this.propL = propL;
}
public void setRegL(List<HCIRegion> regL) {
    this.regL = regL;
}
public void setReqParamGrpL(List<HCIRequestParameterGroup> reqParamGrpL) {
    this.reqParamGrpL = reqParamGrpL;
}
public void setRtSources(List<HCIRealtimeDataSource> rtSources) {
    this.rtSources = rtSources;
}
public void setSD(String sD) {
    this.sD = sD;
}
public void setST(String sT) {
    this.sT = sT;
}
public void setServerInfo(HCIServerInformation serverInfo) {
    this.serverInfo = serverInfo;
}
public void setServerVersion(String serverVersion) {
    this.serverVersion = serverVersion;
}
public void setTechMsgL(List<String> techMsgL) {
    this.techMsgL = techMsgL;
}
public void setWeatherConfig(HCIWeatherConfig weatherConfig) {
    this.weatherConfig = weatherConfig;
}
}
