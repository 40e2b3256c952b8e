/*
 * Holds eleven String fields that describe a date and time range, pause and no-message bounds, and
 * day selections, each read and written only through a plain getter and setter pair. No method
 * parses, checks or relates the values, so formats and consistency between fields are left to
 * whoever fills or reads the object. Instances are mutable and share no state; HCISubscrIntvl
 * holds one as its serviceDays.
 */
package de.talnolor.hci.model;

import haf.Element;

public class HCISubscrDays {

    /**
     * Each field carries the Element annotation, and so does every field in these model classes. Every
     * field stays null until it is set.
     */
    @Element
    private String beginDate;
    /**
     * Date and time are kept in separate fields, so a caller setting a begin must set beginDate
     * and beginTime independently; setting one leaves the other untouched, possibly null.
     */
    @Element
    private String beginTime;
    @Element
    private String endDate;
    @Element
    private String endTime;
    @Element
    private String monitoredDays;
    @Element
    private String noMsgFrom;
    @Element
    private String noMsgTo;
    @Element
    private String pauseBegin;
    @Element
    private String pauseEnd;
    @Element
    private String selectedDays;
    @Element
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

    /**
     * Setters store the argument as given, including null or an empty string; nothing rejects an
     * end that comes before its begin.
     */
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

    /**
     * selectedDays and selectedWeekdays are independent fields; setting one neither clears nor
     * derives the other.
     */
    public void setSelectedDays(final String selectedDays) {
        this.selectedDays = selectedDays;
    }

    public void setSelectedWeekdays(final String selectedWeekdays) {
        this.selectedWeekdays = selectedWeekdays;
    }
}
