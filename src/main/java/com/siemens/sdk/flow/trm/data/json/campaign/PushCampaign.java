/*
 * Holds one push campaign's schedule, targeting, content and display settings in package-visible
 * fields with getters and setters. compareTo orders campaigns by validFrom, so the
 * earliest-starting one sorts first. The time window is kept as two Date bounds plus daily-time
 * and active-day strings. Nothing here checks whether a campaign is currently valid; the class
 * only stores these values. compareTo is written against the raw Comparable type, so it accepts
 * any Object and casts it.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Date;

/**
 * Implements raw Comparable, so sorting a list that holds anything other than PushCampaign fails
 * with ClassCastException at the cast in compareTo.
 */
public class PushCampaign implements Comparable {
    String activeDays;
    String beaconIdRef;
    String beaconRef;
    String campaignContent;
    String contentRef;
    String contentRefs;
    int contentType;
    /**
     * dailyTimeFrom, dailyTimeTo, activeDays and renewalInterval are plain Strings. This class
     * never parses them, so their format is whatever the setter received.
     */
    String dailyTimeFrom;
    String dailyTimeTo;
    String description;
    int displayDuration;
    String filterCategory;
    int id;
    int instanceRef;
    int notificationType;
    int offlineType;
    int priority;
    String renewalInterval;
    String segmentFilters;
    String title;
    /**
     * validFrom must be set on campaigns that get compared, because compareTo reads it without a
     * null check; validTill is only stored and returned.
     */
    Date validFrom;
    Date validTill;

    /**
     * Compares the long millisecond values from Date.getTime with relational operators and returns
     * a fixed -1, 1 or 0, so the sign is right however far apart the dates are. A validFrom of
     * 1000 ms against 5000 ms returns -1, the reverse returns 1, and equal instants return 0.
     */
    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException when o is not a PushCampaign. A null o passes the cast but
        // throws NullPointerException when its validFrom is read, as does a null validFrom on
        // either side.
        PushCampaign campaign = (PushCampaign) o;
        if (this.validFrom.getTime() > campaign.validFrom.getTime())
            return 1;
        else if (this.validFrom.getTime() < campaign.validFrom.getTime())
            return -1;
        else
            return 0;
    }

    public String getActiveDays() {
        return activeDays;
    }

    public String getBeaconIdRef() {
        return beaconIdRef;
    }

    public String getBeaconRef() {
        return beaconRef;
    }

    public String getCampaignContent() {
        return campaignContent;
    }

    public String getContentRef() {
        return contentRef;
    }

    public String getContentRefs() {
        return contentRefs;
    }

    public int getContentType() {
        return contentType;
    }

    public String getDailyTimeFrom() {
        return dailyTimeFrom;
    }

    public String getDailyTimeTo() {
        return dailyTimeTo;
    }

    public String getDescription() {
        return description;
    }

    public int getDisplayDuration() {
        return displayDuration;
    }

    public String getFilterCategory() {
        return filterCategory;
    }

    public int getId() {
        return id;
    }

    public int getInstanceRef() {
        return instanceRef;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public int getOfflineType() {
        return offlineType;
    }

    public int getPriority() {
        return priority;
    }

    public String getRenewalInterval() {
        return renewalInterval;
    }

    public String getSegmentFilters() {
        return segmentFilters;
    }

    public String getTitle() {
        return title;
    }

    public Date getValidFrom() {
        return validFrom;
    }

    public Date getValidTill() {
        return validTill;
    }

    public void setActiveDays(String activeDays) {
        this.activeDays = activeDays;
    }

    public void setBeaconIdRef(String beaconIdRef) {
        this.beaconIdRef = beaconIdRef;
    }

    public void setBeaconRef(String beaconRef) {
        this.beaconRef = beaconRef;
    }

    public void setCampaignContent(String campaignContent) {
        this.campaignContent = campaignContent;
    }

    public void setContentRef(String contentRef) {
        this.contentRef = contentRef;
    }

    public void setContentRefs(String contentRefs) {
        this.contentRefs = contentRefs;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setDailyTimeFrom(String dailyTimeFrom) {
        this.dailyTimeFrom = dailyTimeFrom;
    }

    public void setDailyTimeTo(String dailyTimeTo) {
        this.dailyTimeTo = dailyTimeTo;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisplayDuration(int displayDuration) {
        this.displayDuration = displayDuration;
    }

    public void setFilterCategory(String filterCategory) {
        this.filterCategory = filterCategory;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstanceRef(int instanceRef) {
        this.instanceRef = instanceRef;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setOfflineType(int offlineType) {
        this.offlineType = offlineType;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setRenewalInterval(String renewalInterval) {
        this.renewalInterval = renewalInterval;
    }

    public void setSegmentFilters(String segmentFilters) {
        this.segmentFilters = segmentFilters;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidFrom(Date validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTill(Date validTill) {
        this.validTill = validTill;
    }


}
