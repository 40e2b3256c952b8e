package de.talnolor.utils;

/**
 * Gives the text that describes the options set on a request, as the option description views
 * show it.
 */
public interface OptionDescriptionProvider {

    /**
     * Returns the description of the set options (may contain HTML), or null or an empty string
     * when no option is set.
     */
    String getOptionsDescription();
}
