/*
 * Holds an id with an icon URL and an image URL, readable through getters only.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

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
