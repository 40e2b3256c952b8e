package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * An icon that content categories refer to by id, with its icon and image addresses.
 */
public class InfotainmentTypeIcon {

    private int id;
    private String iconUrl;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
