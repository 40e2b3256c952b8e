/*
 * Holds one campaign's schedule, targeting and display settings together with its list of
 * Infotainment content. Its only logic is compareTo, which orders campaigns by validFrom alone, so
 * sorting a list puts the earliest-starting campaign first. Everything else is plain getters and
 * setters with no checks.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.List;

/**
 * Object representing Campaign
 */

public class Campaign implements Comparable {

    /**
     * activeDays, dailyTimeFrom, dailyTimeTo and renewalInterval are kept as raw strings; nothing
     * in this class parses or checks them.
     */
    String activeDays;

    String beaconRef;

    String contentRef;

    String contentRefs;

    String segmentFilters;

    int contentType;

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

    /**
     * testCampaign is a Boolean object, so it reads as null when unset, and unboxing it to boolean
     * then throws a NullPointerException.
     */
    Boolean testCampaign;

    String title;

    /**
     * validFrom and validTill are long and read as 0 when unset; only validFrom takes part in
     * ordering.
     */
    long validFrom;

    long validTill;

    /**
     * List containing campaign content.
     */
    List<Infotainment> campaignContent;

    /**
     * Implements the raw Comparable, so the argument is typed Object, and passing anything other
     * than a Campaign throws ClassCastException at the cast.
     */
    @Override
    public int compareTo(Object another) {
        Campaign anotherCampaign = (Campaign) another;
        // The explicit comparisons keep the result to -1, 0 or 1 with no risk of long overflow;
        // validFrom 5 against 9 gives -1, and 9 against 5 gives 1.
        if (validFrom > anotherCampaign.validFrom) {
            return 1;
        }

        if (validFrom < anotherCampaign.validFrom) {
            return -1;
        }

        // Equal validFrom gives 0 whatever the other fields hold, so a stable sort keeps such
        // campaigns in their existing order; priority, id and validTill play no part.
        return 0;
    }

    public String getActiveDays() {
        return activeDays;
    }

    public String getBeaconRef() {
        return beaconRef;
    }

    /**
     * Returns the stored list itself, which is null until it is set.
     */
    public List<Infotainment> getCampaignContent() {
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

    public Boolean getTestCampaign() {
        return testCampaign;
    }

    public String getTitle() {
        return title;
    }

    public long getValidFrom() {
        return validFrom;
    }

    public long getValidTill() {
        return validTill;
    }

    public void setActiveDays(String activeDays) {
        this.activeDays = activeDays;
    }

    public void setBeaconRef(String beaconRef) {
        this.beaconRef = beaconRef;
    }

    /**
     * Keeps the reference passed in, so later changes to that list show through
     * getCampaignContent.
     */
    public void setCampaignContent(List<Infotainment> campaignContent) {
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

    public void setTestCampaign(Boolean testCampaign) {
        this.testCampaign = testCampaign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    public void setValidTill(long validTill) {
        this.validTill = validTill;
    }

}
