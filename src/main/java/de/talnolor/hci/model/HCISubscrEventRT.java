/*
 * Carries plain fields: identifiers and types for a change and a channel, date and received text,
 * a message and a formatted message, a title, statistics and train info objects, and two lists. No
 * method computes or checks anything. Each getter returns the stored reference and each setter
 * replaces it, so callers decide how the fields relate.
 */
package de.talnolor.hci.model;

import haf.Element;

import java.util.ArrayList;
import java.util.List;

public class HCISubscrEventRT {

    /**
     * affectedIndex is a boxed Integer that starts null; reading it into an int before it is set
     * throws NullPointerException. Nothing checks it against rtConSecInfos or any other list.
     */
    @Element
    private Integer affectedIndex;
    @Element
    private String changeId;
    @Element
    private String changeSubType;
    /**
     * changeType and channelType are typed as HCISubscrChangeType and HCISubscrChannelType, while
     * changeSubType and channelId are free-form Strings.
     */
    @Element
    private HCISubscrChangeType changeType;
    @Element
    private String channelId;
    @Element
    private HCISubscrChannelType channelType;
    /**
     * date, received and planrtTS are kept as unparsed Strings; no method converts or compares
     * them.
     */
    @Element
    private String date;
    /**
     * msg and msgFormatted are independent; setting one does not update the other.
     */
    @Element
    private String msg;
    @Element
    private String msgFormatted;
    @Element
    private String planrtTS;
    @Element
    private String received;
    @Element
    private HCISubscrRTStatisticsInfo statInfo;
    /**
     * Both lists start as empty ArrayLists, so a fresh object returns an empty list, not null,
     * until a setter stores null.
     */
    @Element
    private List<HCISubscrRTInfo> rtConSecInfos = new ArrayList<HCISubscrRTInfo>();
    @Element
    private List<HCINamedValue> templateVariables = new ArrayList<HCINamedValue>();
    @Element
    private String title;
    @Element
    private HCISubscrRTTrainInfo trainInfo;

    public Integer getAffectedIndex() {
        return affectedIndex;
    }

    public String getChangeId() {
        return changeId;
    }

    public String getChangeSubType() {
        return changeSubType;
    }

    public HCISubscrChangeType getChangeType() {
        return changeType;
    }

    public String getChannelId() {
        return channelId;
    }

    public HCISubscrChannelType getChannelType() {
        return channelType;
    }

    public String getDate() {
        return date;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsgFormatted() {
        return msgFormatted;
    }

    public String getPlanrtTS() {
        return planrtTS;
    }

    public String getReceived() {
        return received;
    }

    /**
     * Returns the live list; changes made through the result alter this object's state.
     */
    public List<HCISubscrRTInfo> getRtConSecInfos() {
        return rtConSecInfos;
    }

    public HCISubscrRTStatisticsInfo getStatInfo() {
        return statInfo;
    }

    public List<HCINamedValue> getTemplateVariables() {
        return templateVariables;
    }

    public String getTitle() {
        return title;
    }

    public HCISubscrRTTrainInfo getTrainInfo() {
        return trainInfo;
    }

    public void setAffectedIndex(final Integer affectedIndex) {
        this.affectedIndex = affectedIndex;
    }

    public void setChangeId(final String changeId) {
        this.changeId = changeId;
    }

    public void setChangeSubType(final String changeSubType) {
        this.changeSubType = changeSubType;
    }

    public void setChangeType(final HCISubscrChangeType changeType) {
        this.changeType = changeType;
    }

    public void setChannelId(final String channelId) {
        this.channelId = channelId;
    }

    public void setChannelType(final HCISubscrChannelType channelType) {
        this.channelType = channelType;
    }

    public void setDate(final String date) {
        this.date = date;
    }

    public void setMsg(final String msg) {
        this.msg = msg;
    }

    public void setMsgFormatted(final String msgFormatted) {
        this.msgFormatted = msgFormatted;
    }

    public void setPlanrtTS(final String planrtTS) {
        this.planrtTS = planrtTS;
    }

    public void setReceived(final String received) {
        this.received = received;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setRtConSecInfos(final List<HCISubscrRTInfo> rtConSecInfos) {
        this.rtConSecInfos = rtConSecInfos;
    }

    public void setStatInfo(final HCISubscrRTStatisticsInfo statInfo) {
        this.statInfo = statInfo;
    }

    public void setTemplateVariables(final List<HCINamedValue> templateVariables) {
        this.templateVariables = templateVariables;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setTrainInfo(final HCISubscrRTTrainInfo trainInfo) {
        this.trainInfo = trainInfo;
    }
}
