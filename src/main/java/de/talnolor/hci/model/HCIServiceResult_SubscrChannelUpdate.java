/*
 * Holds an HCISubscrChannel, an HCISubscrResultStatus and a list of technical message strings
 * through plain getters and setters. getTechMsgL returns the live list, so adding to it changes
 * this object; setTechMsgL(null) makes it return null.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_SubscrChannelUpdate extends HCIServiceResult{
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
