/*
 * Holds only an HCISubscrResultStatus and a list of technical message strings, with no channel
 * field; result starts null, techMsgL starts empty, and setters store references as given.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrChannelSendDetails extends HCIServiceResult{
@Element
private HCISubscrResultStatus result;
@Element
private List<String> techMsgL=new ArrayList<>();
public HCISubscrResultStatus getResult(){
return result;
}
public java.util.List<String> getTechMsgL(){
return techMsgL;
}
public void setResult(HCISubscrResultStatus result) {
    this.result = result;
}
public void setTechMsgL(List<String> techMsgL) {
    this.techMsgL = techMsgL;
}
}
