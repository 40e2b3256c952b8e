/*
 * Describes how one option is shown in an option layout: which option key it shows, which kind of
 * control it uses, and display flags such as hiding the name, an icon, dividers and whether a
 * constraint disables it. It is a leaf in the tree that OptionUiGroup builds, and it is active
 * exactly when the request reports its option as active.
 */
package de.talnolor.data.request.options.ui;

import ellazo.AlternateNames;
import ellazo.TalnolorRequest;

public class OptionUiElement extends OptionUiDefinition {
    public enum UiElement {
        CHECKBOX,
        MENU,
        SLIDER,
        TIMEPICKER,
        TEXT,
        RADIO
    }

    @AlternateNames("option")
    private String optionKey;
    @AlternateNames("gui")
    private UiElement uiElement;
    private boolean hideOptionName;
    /**
     * Text labels for the option's values, kept as a plain array that is returned as is.
     */
    private String[] valueDescriptions;
    private String iconId;
    private boolean addDividers;
    private boolean constraintDisablesOption;

    public String getOptionKey() {
        return optionKey;
    }

    public void setOptionKey(String optionKey) {
        this.optionKey = optionKey;
    }

    public UiElement getUiElement() {
        return uiElement;
    }

    public void setUiElement(UiElement uiElement) {
        this.uiElement = uiElement;
    }

    public boolean isHideOptionName() {
        return hideOptionName;
    }

    public String getIconId() {
        return iconId;
    }

    public boolean isAddDividers() {
        return addDividers;
    }

    public boolean isConstraintDisablesOption() {
        return constraintDisablesOption;
    }

    public String[] getValueDescriptions() {
        return valueDescriptions;
    }

    public void setValueDescriptions(String[] valueDescriptions) {
        this.valueDescriptions = valueDescriptions;
    }

    @Override
    public Type getType() {
        return Type.OPTION;
    }

    @Override
    public boolean isActive(TalnolorRequest request) {
        // Leaves the check entirely to the request; if optionKey was never set, null is passed on.
        return request.isOptionActive(optionKey);
    }
}
