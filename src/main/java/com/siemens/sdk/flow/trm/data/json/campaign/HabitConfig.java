package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * One habit configuration entry of the content package.
 */
public class HabitConfig {

    private int id;

    public int getId() {
        return id;
    }
}
