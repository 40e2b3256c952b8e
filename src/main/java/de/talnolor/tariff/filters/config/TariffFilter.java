package de.talnolor.tariff.filters.config;

import de.talnolor.proguard.KeepFields;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields are filled by deserialization and only read through the getters, so field names must
 * match the config keys; "default" is also accepted for defaultOption.
 */
@KeepFields
public class TariffFilter {

    private UI appearance;

    /**
     * unique key for saving state
     */
    private String category;

    /**
     * the options to be selected from
     */
    private List<String> options;

    /**
     * the key of the default option as defined in options
     */
    @SerializedName("default")
    private String defaultOption;

    /**
     * whether this filter should be saved and restored
     */
    private boolean persistent = false;

    /**
     * May be null when the config entry omits it; callers must check.
     */
    public final UI getAppearance() {
        return appearance;
    }

    public final String getCategory() {
        return category;
    }

    public final String getDefaultOption() {
        return defaultOption;
    }

    public final List<String> getOptions() {
        return options;
    }

    public final boolean isPersistent() {
        return persistent;
    }

    /**
     * How a filter is shown: a row that opens a choice of its options, or a switch of two options.
     */
    public enum UI {
        SELECTION,
        SWITCH
    }

}
