/*
 * Marks work that requires a CONNECTED network as blocked unless the current network is both
 * connected and validated.
 */
package ellazo

import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

internal class NetworkConnectedConstraintController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {

    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        return workSpec.constraints.requiredNetworkType === NetworkType.CONNECTED
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // A network that is connected but not validated still counts as constrained.
        return !value.isConnected || !value.isValidated
    }
}
