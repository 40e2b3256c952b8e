/*
 * HCIServiceResult subclass whose only field is techMsgL, a string list that starts empty and is
 * exposed by reference through its getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_FeedbackMail extends HCIServiceResult {

    @Element
    private List<String> techMsgL = new ArrayList<>();

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

}
