/*
 * Extends HCIServiceResult with a user and a list of technical message strings, both read and
 * replaced through plain getters and setters.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_UserStore extends HCIServiceResult {

    /**
     * Starts as an empty list, so getTechMsgL returns non-null unless null is set.
     */
    @Element
    private List<String> techMsgL = new ArrayList<>();

    @Element
    private HCIUser user;

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public HCIUser getUser() {
        return user;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

    public void setUser(HCIUser user) {
        this.user = user;
    }

}
