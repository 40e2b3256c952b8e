/*
 * Stores a common block, an HCIGeoRect, a list of Integer entries and a list of technical message
 * strings as a plain bean with pass-through accessors. Three of the four fields carry the same
 * single @Extensions tag; techMsgL carries none.
 */
package de.talnolor.hci.model;

import haf.Element;
import haf.Extensions;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_StructGraph extends HCIServiceResult{
@Element
@Extensions("SMARTVMS.1")
private HCICommon common;
@Element
@Extensions("SMARTVMS.1")
private HCIGeoRect rect;
/**
 * Starts empty, so getEdgeRefL returns a list, not null, until setEdgeRefL(null) is called.
 */
@Element
@Extensions("SMARTVMS.1")
private List<Integer> edgeRefL=new ArrayList<>();
@Element
private List<String> techMsgL=new ArrayList<>();
public HCICommon getCommon(){
return common;
}
public java.util.List<Integer> getEdgeRefL(){
return edgeRefL;
}
public HCIGeoRect getRect(){
return rect;
}
public java.util.List<String> getTechMsgL(){
return techMsgL;
}
public void setCommon(HCICommon common) {
    this.common = common;
}
public void setEdgeRefL(List<Integer> edgeRefL) {
    this.edgeRefL = edgeRefL;
}
public void setRect(HCIGeoRect rect) {
    this.rect = rect;
}
public void setTechMsgL(List<String> techMsgL) {
    this.techMsgL = techMsgL;
}
}
