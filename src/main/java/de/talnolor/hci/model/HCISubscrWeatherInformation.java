package de.talnolor.hci.model;

import haf.bl0;

/**
 * Text with a weather type; both fields start null.
 */
public class HCISubscrWeatherInformation {

    @bl0
    private String text;
    @bl0
    private HCIWeatherType type;

    public String getText() {
        return text;
    }

    public HCIWeatherType getType() {
        return type;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(HCIWeatherType type) {
        this.type = type;
    }

}
