package de.talnolor.data.request.options.model;

/**
 * When its option is set to the trigger value, sets another option to a value.
 */
public class RequestOptionTrigger {
    private Object triggerValue;
    public String option;
    public Object value;

    public Object getTriggerValue() {
        return triggerValue;
    }
}
