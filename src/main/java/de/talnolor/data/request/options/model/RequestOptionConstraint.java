package de.talnolor.data.request.options.model;

/**
 * Makes an option active only while another option has the given value.
 */
public class RequestOptionConstraint {
    /**
     * Key of the option that is checked.
     */
    public String option;
    /**
     * The value that the checked option must have.
     */
    public Object value;
}
