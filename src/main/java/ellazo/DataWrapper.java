/*
 * Holds a paging DataSource so it can be passed around as a Wrappers.Wrapper.
 */
package ellazo;

import androidx.paging.DataSource;

public final class DataWrapper implements Wrappers.Wrapper {
    public final DataSource source;

    public DataWrapper(DataSource dataSource) {
        this.source = dataSource;
    }
}
