/*
 * Holds one feedback item's settings in private fields with paired getters and setters. compareTo
 * orders items by orderNumber, so a list of them can be sorted, as
 * Infotainment.getFeedbackElements does.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class FeedbackElement implements Comparable<FeedbackElement>{
    private String correctAnswers;
    /**
     * feedbackType and infotainmentRef are primitives and read 0 until set, while the Integer
     * fields such as id, layoutType and ratingUnits stay null until a setter assigns them.
     */
    private int feedbackType;
    private Integer id;

    private int infotainmentRef;
    private Integer layoutType;
    private Integer orderNumber;
    private Integer ratingUnits;
    private String text;
    private String userAttributeType;
    private String userAttributeValue;
    private String votingOptions;



    /**
     * Sorts ascending by orderNumber: an item with 2 against one with 5 gives a negative result,
     * and equal numbers give 0. Both items need a non-null orderNumber. A null on the receiver
     * throws NullPointerException at the call, and a null on the argument throws inside
     * Integer.compareTo when it unboxes.
     */
    @Override
    public int compareTo(FeedbackElement o) {
        return orderNumber.compareTo(o.orderNumber);
    }

    public String getCorrectAnswers() {
        return correctAnswers;
    }

    public int getFeedbackType() {
        return feedbackType;
    }

    public Integer getId() {
        return id;
    }

    public int getInfotainmentRef() {
        return infotainmentRef;
    }

    public Integer getLayoutType() {
        return layoutType;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public Integer getRatingUnits() {
        return ratingUnits;
    }

    public String getText() {
        return text;
    }

    public String getUserAttributeType() {
        return userAttributeType;
    }

    public String getUserAttributeValue() {
        return userAttributeValue;
    }

    public String getVotingOptions() {
        return votingOptions;
    }

    public void setCorrectAnswers(String correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public void setFeedbackType(int feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfotainmentRef(int infotainmentRef) {
        this.infotainmentRef = infotainmentRef;
    }

    public void setLayoutType(Integer layoutType) {
        this.layoutType = layoutType;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setRatingUnits(Integer ratingUnits) {
        this.ratingUnits = ratingUnits;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserAttributeType(String userAttributeType) {
        this.userAttributeType = userAttributeType;
    }

    public void setUserAttributeValue(String userAttributeValue) {
        this.userAttributeValue = userAttributeValue;
    }

    public void setVotingOptions(String votingOptions) {
        this.votingOptions = votingOptions;
    }


}
