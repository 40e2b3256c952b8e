package de.talnolor.data.request.options.model;

/**
 * A request option whose value is a Integer.
 */
public class IntRequestOption extends RequestOption<Integer> {

    @Override
    public boolean checkValue(Object checkValue) {
        return checkValue instanceof Integer;
    }
}
