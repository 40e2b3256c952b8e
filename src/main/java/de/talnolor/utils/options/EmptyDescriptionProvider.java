package de.talnolor.utils.options;

import de.talnolor.utils.OptionDescriptionProvider;

/**
 * Describes nothing: for definitions that ask for no description, inactive ones and unknown
 * options.
 */
public class EmptyDescriptionProvider implements OptionDescriptionProvider {
    @Override
    public String getOptionsDescription() {
        return "";
    }
}
