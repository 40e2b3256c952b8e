/*
 * Holds one campaign banner's settings as plain getters and setters: click, presentation, format
 * and comeback types with their parameter strings, position, screen, image and the numeric
 * references it carries. Its two parameter strings are read by BannerParameters, which uses
 * bannerParameters as JSON when it has content and falls back to bannerParams otherwise.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class Banner {

    /**
     * The Integer fields, such as clickType, presentationType and infotainmentRef, read as null
     * when unset; referenceType and bannerType are int and read as 0.
     */
    Integer clickType;

    String name;

    String clickParams;

    String description;

    Integer directPoiRef;

    Integer directVoucherRef;

    Integer formatType;

    Integer id;

    String imageRef;

    Integer infotainmentRef;

    String position;

    String presentationParams;

    Integer presentationType;

    int referenceType;

    String screen;

    Integer comebackType;

    String comebackParams;

    /**
     * BannerParameters parses this as a JSON object whenever it is non-null and non-empty, and
     * bannerParams is then ignored.
     */
    String bannerParameters;

    /**
     * Read as a config string through Utils.getParameterFromConfig2 for background, textColor,
     * onlyImage, onlyTitle, title and text, but only when bannerParameters is null or empty.
     */
    String bannerParams;

    int bannerType;

    /**
     * Returns the raw string; nothing is parsed in this class, so a malformed value shows up only
     * when BannerParameters reads it.
     */
    public String getBannerParameters() {
        return bannerParameters;
    }

    public String getBannerParams() {
        return bannerParams;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getClickParams() {
        return clickParams;
    }

    public Integer getClickType() {
        return clickType;
    }

    public String getComebackParams() {
        return comebackParams;
    }

    public Integer getComebackType() {
        return comebackType;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDirectPoiRef() {
        return directPoiRef;
    }

    public Integer getDirectVoucherRef() {
        return directVoucherRef;
    }

    public Integer getFormatType() {
        return formatType;
    }

    public Integer getId() {
        return id;
    }

    public String getImageRef() {
        return imageRef;
    }

    public Integer getInfotainmentRef() {
        return infotainmentRef;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getPresentationParams() {
        return presentationParams;
    }

    public Integer getPresentationType() {
        return presentationType;
    }

    public int getReferenceType() {
        return referenceType;
    }

    public String getScreen() {
        return screen;
    }

    public void setBannerParameters(String bannerParameters) {
        this.bannerParameters = bannerParameters;
    }

    public void setBannerParams(String bannerParams) {
        this.bannerParams = bannerParams;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setClickParams(String clickParams) {
        this.clickParams = clickParams;
    }

    public void setClickType(Integer clickType) {
        this.clickType = clickType;
    }

    public void setComebackParams(String comebackParams) {
        this.comebackParams = comebackParams;
    }

    public void setComebackType(Integer comebackType) {
        this.comebackType = comebackType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDirectPoiRef(Integer directPoiRef) {
        this.directPoiRef = directPoiRef;
    }

    public void setDirectVoucherRef(Integer directVoucherRef) {
        this.directVoucherRef = directVoucherRef;
    }

    public void setFormatType(Integer formatType) {
        this.formatType = formatType;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageRef(String imageRef) {
        this.imageRef = imageRef;
    }

    public void setInfotainmentRef(Integer infotainmentRef) {
        this.infotainmentRef = infotainmentRef;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPresentationParams(String presentationParams) {
        this.presentationParams = presentationParams;
    }

    public void setPresentationType(Integer presentationType) {
        this.presentationType = presentationType;
    }

    public void setReferenceType(int referenceType) {
        this.referenceType = referenceType;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }
}
