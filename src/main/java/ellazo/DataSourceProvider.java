/*
 * An interface for a factory that returns a paging DataSource from createDataSource.
 */
package ellazo;

import androidx.paging.DataSource;

public interface DataSourceProvider {

    DataSource createDataSource();
}
