/*
 * Describes one feature as plain getters and setters with no logic. FeatureInstance carries the
 * same fields plus appId, featureStatus and featureImageRef.
 */
package com.siemens.sdk.flow.trm.data.json;

public class Feature {
    /**
     * featureCode and featureRef are primitive ints that read as 0 when unset, while featureType
     * and id are Integer and stay null; FeatureInstance makes featureCode an Integer instead.
     */
    private int featureCode;

    private Integer featureType;

    private String featureConfig;

    private String featurePosition;

    private int featureRef;

    private Integer id;

    private String language;

    private String label;

    private String description;

    private String name;

    public String getDescription() {
    return description;
}

    public int getFeatureCode() {
        return featureCode;
    }

    public String getFeatureConfig() {
        return featureConfig;
    }

    public String getFeaturePosition() {
        return featurePosition;
    }

    public int getFeatureRef() {
        return featureRef;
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFeatureCode(int featureCode) {
        this.featureCode = featureCode;
    }

    public void setFeatureConfig(String featureConfig) {
        this.featureConfig = featureConfig;
    }

    public void setFeaturePosition(String featurePosition) {
        this.featurePosition = featurePosition;
    }

    public void setFeatureRef(int featureRef) {
        this.featureRef = featureRef;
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
