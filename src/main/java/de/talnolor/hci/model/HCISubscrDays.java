package de.talnolor.hci.model;

import haf.bl0;

/**
 * Data holder for a subscription's date and time window. Every field is a plain String and no
 * setter parses or checks it, so format and ordering are left to whoever reads the values.
 */
public class HCISubscrDays {

    /**
     * Each field carries the bl0 annotation, and so does every field in these model classes. Every
     * field stays null until it is set.
     */
    @bl0
    private String beginDate;
    @bl0
    private String beginTime;
    @bl0
    private String endDate;
    @bl0
    private String endTime;
    @bl0
    private String monitoredDays;
    @bl0
    private String noMsgFrom;
    @bl0
    private String noMsgTo;
    @bl0
    private String pauseBegin;
    @bl0
    private String pauseEnd;
    /**
     * Both day selections are kept as raw strings, and nothing here relates them to monitoredDays.
     */
    @bl0
    private String selectedDays;
    @bl0
    private String selectedWeekdays;

    public String getBeginDate() {
        return beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMonitoredDays() {
        return monitoredDays;
    }

    public String getNoMsgFrom() {
        return noMsgFrom;
    }

    public String getNoMsgTo() {
        return noMsgTo;
    }

    public String getPauseBegin() {
        return pauseBegin;
    }

    public String getPauseEnd() {
        return pauseEnd;
    }

    public String getSelectedDays() {
        return selectedDays;
    }

    public String getSelectedWeekdays() {
        return selectedWeekdays;
    }

    public void setBeginDate(final String beginDate) {
        this.beginDate = beginDate;
    }

    public void setBeginTime(final String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndDate(final String endDate) {
        this.endDate = endDate;
    }

    public void setEndTime(final String endTime) {
        this.endTime = endTime;
    }

    public void setMonitoredDays(final String monitoredDays) {
        this.monitoredDays = monitoredDays;
    }

    public void setNoMsgFrom(final String noMsgFrom) {
        this.noMsgFrom = noMsgFrom;
    }

    public void setNoMsgTo(final String noMsgTo) {
        this.noMsgTo = noMsgTo;
    }

    public void setPauseBegin(final String pauseBegin) {
        this.pauseBegin = pauseBegin;
    }

    public void setPauseEnd(final String pauseEnd) {
        this.pauseEnd = pauseEnd;
    }

    public void setSelectedDays(final String selectedDays) {
        this.selectedDays = selectedDays;
    }

    public void setSelectedWeekdays(final String selectedWeekdays) {
        this.selectedWeekdays = selectedWeekdays;
    }
}
