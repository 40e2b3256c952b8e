/*
 * Holds a single integer id, readable through its getter only.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

public class HabitConfig {

    private int id;

    public int getId() {
        return id;
    }
}
