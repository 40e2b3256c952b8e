/*
 * A Boolean request option; checkValue accepts only Boolean instances and rejects null.
 */
package de.talnolor.data.request.options.model;

public class BoolRequestOption extends RequestOption<Boolean> {

    @Override
    public boolean checkValue(Object checkValue) {
        return checkValue instanceof Boolean;
    }
}
