/*
 * A String request option; checkValue accepts any String, including an empty one, and rejects
 * null.
 */
package de.talnolor.data.request.options.model;

public class StringRequestOption extends RequestOption<String> {

    @Override
    public boolean checkValue(Object checkValue) {
        return checkValue instanceof String;
    }
}
