package de.talnolor.data.request.options.ui;

import ellazo.TalnolorRequest;

import java.util.List;

/**
 * One entry of a request options screen as its JSON definition names it. The "type" picks the
 * kind: OPTION and GROUP have their own classes, the other kinds are plain definitions. The ids
 * are string resource names.
 */
public class OptionUiDefinition {
    public enum Type {
        OPTION,
        GROUP,
        PRODUCTS,
        VIA,
        ANTI_VIA,
        LINE_FILTER,
        DIRECTION
    }

    /**
     * The description provider a definition asks for; without one it is chosen by its type.
     */
    public enum DescriptionProviderType {
        EMPTY,
        PRODUCTS,
        DURATION
    }

    private Type type;
    private String nameId;
    private String descriptionId;
    private String contentDescriptionId;
    private DescriptionProviderType descriptionProvider;
    private List<OptionsTooltip> tooltips;

    public Type getType() {
        return type;
    }

    public String getNameId() {
        return nameId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }

    public String getContentDescriptionId() {
        return contentDescriptionId;
    }

    public DescriptionProviderType getDescriptionProvider() {
        return descriptionProvider;
    }

    public List<OptionsTooltip> getTooltips() {
        return tooltips;
    }

    /**
     * Whether the entry can be edited for this request; plain definitions always can.
     */
    public boolean isActive(TalnolorRequest request) {
        return true;
    }

    /**
     * Whether the entry is shown for this request; plain definitions always are.
     */
    public boolean isVisible(TalnolorRequest request) {
        return true;
    }
}
