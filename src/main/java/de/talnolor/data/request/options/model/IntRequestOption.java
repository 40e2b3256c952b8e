/*
 * An integer request option with an optional minimum, maximum and step. checkValue tests only
 * whether the value is an Integer, and it rejects null.
 */
package de.talnolor.data.request.options.model;

public class IntRequestOption extends RequestOption<Integer> {
    /**
     * Boxed, so each of these may be null when unset.
     */
    private Integer minValue;
    private Integer maxValue;
    private Integer step;

    public Integer getMinValue() {
        return minValue;
    }

    public Integer getMaxValue() {
        return maxValue;
    }

    public Integer getStep() {
        return step;
    }

    @Override
    public boolean checkValue(Object checkValue) {
        return checkValue instanceof Integer;
    }
}
