/*
 * Pairs a Boolean value, stored as a plain Object, with the DataSource it came from.
 */
package ellazo;

import androidx.paging.DataSource;

public final class BooleanValueHolder extends ValueHolder {
    public final Object value;
    public final DataSource source;

    public BooleanValueHolder(Boolean bool, DataSource dataSource) {
        this.value = bool;
        this.source = dataSource;
    }
}
