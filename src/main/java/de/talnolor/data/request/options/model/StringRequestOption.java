package de.talnolor.data.request.options.model;

/**
 * A request option whose value is a String.
 */
public class StringRequestOption extends RequestOption<String> {

    @Override
    public boolean checkValue(Object checkValue) {
        return checkValue instanceof String;
    }
}
