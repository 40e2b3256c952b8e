/*
 * Mutable HCIServiceResult subclass holding three @Element lists: chat messages, tech message
 * strings and users. Each has a plain getter and setter, and no logic links them.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_ChatMessageSearch extends HCIServiceResult {

    /**
     * Every list here starts as an empty ArrayList. Getters return the stored list itself, so
     * changes made through them alter this result in place.
     */
    @Element
    private List<HCIChatMessage> msgL = new ArrayList<>();

    @Element
    private List<String> techMsgL = new ArrayList<>();

    @Element
    private List<HCIUser> userL = new ArrayList<>();

    public List<HCIChatMessage> getMsgL() {
        return msgL;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    public void setMsgL(List<HCIChatMessage> msgL) {
        this.msgL = msgL;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }

}
