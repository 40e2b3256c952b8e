/*
 * Stores a common block, a list of technical message strings and a list of HCIShareText as a plain
 * bean; both lists start empty, and getters return the live lists, so callers can add to them in
 * place.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_ShareLocation extends HCIServiceResult{
@Element
private HCICommon common;
@Element
private List<String> techMsgL=new ArrayList<>();
@Element
private List<HCIShareText> texts=new ArrayList<>();
public HCICommon getCommon(){
return common;
}
public java.util.List<String> getTechMsgL(){
return techMsgL;
}
public java.util.List<HCIShareText> getTexts(){
return texts;
}
public void setCommon(HCICommon common) {
    this.common = common;
}
public void setTechMsgL(List<String> techMsgL) {
    this.techMsgL = techMsgL;
}
public void setTexts(List<HCIShareText> texts) {
    this.texts = texts;
}
}
