/*
 * Pairs a table name with the date it was last updated, as a plain holder with getters and
 * setters.
 */
package com.siemens.sdk.flow.trm.data.json;

import java.util.Date;

public class TableStatus {
    String tableName;

    Date lastUpdate;

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public String getTableName() {
        return tableName;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }
}
