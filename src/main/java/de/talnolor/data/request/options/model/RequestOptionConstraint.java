package de.talnolor.data.request.options.model;

/**
 * Makes an option active only while another option has the given value.
 */
public class RequestOptionConstraint {
    public String option;
    public Object value;
}
