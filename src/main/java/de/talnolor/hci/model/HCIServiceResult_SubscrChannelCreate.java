/*
 * Stores an HCISubscrChannel, an HCISubscrResultStatus and a list of technical message strings as
 * a plain bean with direct getters and setters; channel and result start null, while techMsgL
 * starts as an empty list.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrChannelCreate extends HCIServiceResult{
@Element
private HCISubscrChannel channel;
@Element
private HCISubscrResultStatus result;
@Element
private List<String> techMsgL=new ArrayList<>();
public HCISubscrChannel getChannel(){
return channel;
}
public HCISubscrResultStatus getResult(){
return result;
}
public java.util.List<String> getTechMsgL(){
return techMsgL;
}
public void setChannel(HCISubscrChannel channel) {
    this.channel = channel;
}
public void setResult(HCISubscrResultStatus result) {
    this.result = result;
}
public void setTechMsgL(List<String> techMsgL) {
    this.techMsgL = techMsgL;
}
}
