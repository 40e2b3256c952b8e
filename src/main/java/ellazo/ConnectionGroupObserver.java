/*
 * Receives the metrics for one connection group, stores them in the adapter's map under the
 * group's id, and refreshes that group's row.
 */
package ellazo;

import androidx.lifecycle.Observer;
import de.talnolor.data.request.connection.groups.ConnectionGroupConfiguration;

public final class ConnectionGroupObserver implements Observer {
    public final ConnectionGroupToggleHelper.GroupAdapter adapter;
    public final ConnectionGroupConfiguration configuration;
    public final int position;

    public ConnectionGroupObserver(ConnectionGroupToggleHelper.GroupAdapter groupAdapter, ConnectionGroupConfiguration connectionGroupConfiguration, int i) {
        this.adapter = groupAdapter;
        this.configuration = connectionGroupConfiguration;
        this.position = i;
    }

    @Override
    public final void onChanged(Object obj) {
        GroupMetrics result = (GroupMetrics) obj;
        ConnectionGroupToggleHelper.GroupAdapter groupAdapter = this.adapter;
        groupAdapter.metrics.put(this.configuration.getId(), result);
        // The adapter row is the stored position minus the adapter's offset; for example, position
        // 5 with offset 2 refreshes item 3.
        groupAdapter.notifyItemChanged(this.position - groupAdapter.offset);
    }
}
