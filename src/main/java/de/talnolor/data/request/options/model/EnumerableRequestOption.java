package de.talnolor.data.request.options.model;

import java.util.List;

/**
 * A request option that takes one of a fixed list of values, shown as a menu, radio buttons or a
 * slider.
 */
public abstract class EnumerableRequestOption<T> extends RequestOption<T> {
    private List<T> values;

    public List<T> getValues() {
        return values;
    }

    public void setValues(List<T> values) {
        this.values = values;
    }

    public int getValueOrdinal(Object value) {
        return values == null ? -1 : values.indexOf(value);
    }

    @Override
    public boolean isEnum() {
        return true;
    }

    @Override
    public boolean checkValue(Object checkValue) {
        return values != null && values.contains(checkValue);
    }
}
