/*
 * Mutable HCIServiceResult subclass holding three @Element lists, HCIFeedback entries, tech
 * message strings and users, each with a plain getter and setter.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_FeedbackSearch extends HCIServiceResult {

    /**
     * All three lists start as empty ArrayLists. Setters keep the caller's reference without
     * copying, and null replaces the default.
     */
    @Element
    private List<HCIFeedback> feedbackL = new ArrayList<>();

    @Element
    private List<String> techMsgL = new ArrayList<>();

    @Element
    private List<HCIUser> userL = new ArrayList<>();

    public List<HCIFeedback> getFeedbackL() {
        return feedbackL;
    }

    public List<String> getTechMsgL() {
        return techMsgL;
    }

    public List<HCIUser> getUserL() {
        return userL;
    }

    public void setFeedbackL(List<HCIFeedback> feedbackL) {
        this.feedbackL = feedbackL;
    }

    public void setTechMsgL(List<String> techMsgL) {
        this.techMsgL = techMsgL;
    }

    public void setUserL(List<HCIUser> userL) {
        this.userL = userL;
    }

}
