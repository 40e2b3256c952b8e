/*
 * Holds a content category's element type id, title, description, icon reference and image URL,
 * all read through getters.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A content category (filter category) as the backend sends it. Categories sort by their element
 * type id.
 */
public class InfotainmentType implements Comparable<InfotainmentType> {

    private int elementTypeId;
    private String title;
    private String description;
    private int iconRef;
    private String imageUrl;

    public int getElementTypeId() {
        return elementTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getIconRef() {
        return iconRef;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int compareTo(InfotainmentType other) {
        // Integer.compare cannot overflow as a subtraction could; for ids 3 and 7 it returns a
        // negative value, so 3 sorts first.
        return Integer.compare(elementTypeId, other.elementTypeId);
    }

    @Override
    public String toString() {
        // For id 4 and title News this gives 4:News; a null title prints as null.
        return elementTypeId + ":" + title;
    }
}
