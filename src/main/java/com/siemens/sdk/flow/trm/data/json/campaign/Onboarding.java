/*
 * Holds one onboarding setup: identity and text fields, a status, optional minimum and maximum
 * version bounds per platform, and a list of OnboardingElement entries. All fields are private
 * with plain getters and setters. Unlike Infotainment.getFeedbackElements, the element getter
 * returns the list unsorted. Callers that need the order defined by OnboardingElement.compareTo
 * must sort it themselves.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.List;

public class Onboarding {
    private String appId;
    private String description;
    private int id;
    private String location;
    /**
     * The four version bounds are Integer, so each stays null when no bound was set; nothing in
     * this class compares them with any version.
     */
    private Integer maxVersionAndroid;
    private Integer maxVersionIos;
    private Integer minVersionAndroid;
    private Integer minVersionIos;
    private String name;
    private List<OnboardingElement> onboardingElement;
    private int status;

    public String getAppId() {
        return appId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public Integer getMaxVersionAndroid() {
        return maxVersionAndroid;
    }

    public Integer getMaxVersionIos() {
        return maxVersionIos;
    }

    public Integer getMinVersionAndroid() {
        return minVersionAndroid;
    }

    public Integer getMinVersionIos() {
        return minVersionIos;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list reference as is, which is null if never set, without sorting it by
     * elementOrder.
     */
    public List<OnboardingElement> getOnboardingElement() {
        return onboardingElement;
    }

    public int getStatus() {
        return status;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMaxVersionAndroid(Integer maxVersionAndroid) {
        this.maxVersionAndroid = maxVersionAndroid;
    }

    public void setMaxVersionIos(Integer maxVersionIos) {
        this.maxVersionIos = maxVersionIos;
    }

    public void setMinVersionAndroid(Integer minVersionAndroid) {
        this.minVersionAndroid = minVersionAndroid;
    }

    public void setMinVersionIos(Integer minVersionIos) {
        this.minVersionIos = minVersionIos;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnboardingElement(List<OnboardingElement> onboardingElement) {
        this.onboardingElement = onboardingElement;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
