/*
 * Mutable description of one request option: its key, its default value and whether that default
 * is persisted, plus an optional constraint, a list of triggers and an enabled flag that starts as
 * true. Subclasses decide which values are valid through checkValue, and they may report
 * themselves as enumerations.
 */
package de.talnolor.data.request.options.model;

import java.util.List;

public abstract class RequestOption<T> {
    private String key;
    private boolean persistDefault;
    private T defaultValue;
    private RequestOptionConstraint constraint;
    private List<RequestOptionTrigger> trigger;
    private boolean enabled = true;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isPersistDefault() {
        return persistDefault;
    }

    public void setPersistDefault(boolean persistDefault) {
        this.persistDefault = persistDefault;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public RequestOptionConstraint getConstraint() {
        return constraint;
    }

    public void setConstraint(RequestOptionConstraint constraint) {
        this.constraint = constraint;
    }

    public List<RequestOptionTrigger> getTrigger() {
        return trigger;
    }

    public void setTrigger(List<RequestOptionTrigger> trigger) {
        this.trigger = trigger;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Returns false here, and subclasses may override it.
     */
    public boolean isEnum() {
        return false;
    }

    /**
     * Takes an Object rather than a T, so each subclass has to do its own type check on the value
     * it is given.
     */
    public abstract boolean checkValue(Object checkValue);
}
