/*
 * Describes one feature tied to an app by appId, with a status and an image reference added to the
 * fields that Feature has. It is a plain holder, so each getter returns exactly what its setter
 * stored.
 */
package com.siemens.sdk.flow.trm.data.json;

public class FeatureInstance {

    private String appId;

    /**
     * featureCode, featureType and id are Integer and read as null until set; featureRef and
     * featureStatus are int and read as 0.
     */
    private Integer featureCode;

    private Integer featureType;

    private String featureConfig;

    private String featurePosition;

    private int featureRef;

    private int featureStatus;

    private Integer id;

    private String language;

    private String label;

    private String description;

    private String name;

    private String featureImageRef;

    public String getAppId() {
        return appId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getFeatureCode() {
        return featureCode;
    }

    public String getFeatureConfig() {
        return featureConfig;
    }

    public String getFeatureImageRef() {
        return featureImageRef;
    }

    public String getFeaturePosition() {
        return featurePosition;
    }

    public int getFeatureRef() {
        return featureRef;
    }

    public int getFeatureStatus() {
        return featureStatus;
    }

    public Integer getFeatureType() {
        return featureType;
    }

    public Integer getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeatureCode(Integer featureCode) {
        this.featureCode = featureCode;
    }

    public void setFeatureConfig(String featureConfig) {
        this.featureConfig = featureConfig;
    }

    public void setFeatureImageRef(String featureImageRef) {
        this.featureImageRef = featureImageRef;
    }

    public void setFeaturePosition(String featurePosition) {
        this.featurePosition = featurePosition;
    }

    public void setFeatureRef(int featureRef) {
        this.featureRef = featureRef;
    }

    public void setFeatureStatus(int featureStatus) {
        this.featureStatus = featureStatus;
    }

    public void setFeatureType(Integer featureType) {
        this.featureType = featureType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }
}
