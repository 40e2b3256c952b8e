/*
 * Carries one counted user activity, keyed by user UUID, name, type and date. The constructor sets
 * every field except id, which stays 0 until setId is called. The fields are package-private and
 * have no getters, so code outside this package can only write them.
 */
package com.siemens.sdk.flow.trm.data.json;

import java.util.Date;

public class ActivityItem {
    int id;
    String userUuid;
    Date activityDate;
    String activityName;
    String activityType;
    int activityCount;

    public ActivityItem(String userUuid, String activityName, String activityType, int activityCount, Date activityDate) {
        this.userUuid = userUuid;
        this.activityName = activityName;
        this.activityType = activityType;
        this.activityCount = activityCount;
        this.activityDate = activityDate;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setActivityDate(Date activityDate) {
        this.activityDate = activityDate;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivityCount(int activityCount) {
        this.activityCount = activityCount;
    }

    public void setId(int id) {

        this.id = id;
    }
}
