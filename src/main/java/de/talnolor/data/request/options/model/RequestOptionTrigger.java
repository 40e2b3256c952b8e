package de.talnolor.data.request.options.model;

/**
 * When its option is set to the trigger value, sets another option to a value.
 */
public class RequestOptionTrigger {
    private Object triggerValue;
    /**
     * Key of the option that is set.
     */
    public String option;
    /**
     * The value that it is set to.
     */
    public Object value;

    public Object getTriggerValue() {
        return triggerValue;
    }
}
