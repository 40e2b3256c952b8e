package de.talnolor.data.request.options.model;

/**
 * A request option whose value is a Boolean.
 */
public class BoolRequestOption extends RequestOption<Boolean> {

    @Override
    public boolean checkValue(Object checkValue) {
        return checkValue instanceof Boolean;
    }
}
