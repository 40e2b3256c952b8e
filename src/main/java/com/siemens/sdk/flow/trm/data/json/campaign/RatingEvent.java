package com.siemens.sdk.flow.trm.data.json.campaign;

import java.util.Date;

/**
 * A user's rating of one content item, sent to the backend once per item.
 */
public class RatingEvent {

    private int infotainmentRef;
    private int rating;
    private String user;
    private Date date;


    public int getInfotainmentRef() {
        return infotainmentRef;
    }

    public int getRating() {
        return rating;
    }
}
