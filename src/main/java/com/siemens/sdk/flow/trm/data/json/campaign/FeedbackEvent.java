/*
 * Records a single feedback response with getters and setters. It links the response to a feedback
 * element and an infotainment entry through int references, and stamps it with a Date.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Date;

public class FeedbackEvent {
    /**
     * The fields carry no access modifier, so classes in this package can read and write them
     * directly without going through the setters.
     */
    Date eventTimestamp;
    int feedbackElementRef;
    int feedbackElementType;
    /**
     * id is an Integer and stays null until set, while the int reference and type fields read 0
     * when unset.
     */
    Integer id;
    int infotainmentRef;
    String multiFeedback;
    String userRef;

    public Date getEventTimestamp() {
        return eventTimestamp;
    }

    public int getFeedbackElementRef() {
        return feedbackElementRef;
    }

    public int getFeedbackElementType() {
        return feedbackElementType;
    }

    public Integer getId() {
        return id;
    }

    public int getInfotainmentRef() {
        return infotainmentRef;
    }

    public String getMultiFeedback() {
        return multiFeedback;
    }

    public String getUserRef() {
        return userRef;
    }

    public void setEventTimestamp(Date eventTimestamp) {
        this.eventTimestamp = eventTimestamp;
    }

    public void setFeedbackElementRef(int feedbackElementRef) {
        this.feedbackElementRef = feedbackElementRef;
    }

    public void setFeedbackElementType(int feedbackElementType) {
        this.feedbackElementType = feedbackElementType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfotainmentRef(int infotainmentRef) {
        this.infotainmentRef = infotainmentRef;
    }

    public void setMultiFeedback(String multiFeedback) {
        this.multiFeedback = multiFeedback;
    }

    public void setUserRef(String userRef) {
        this.userRef = userRef;
    }
}
