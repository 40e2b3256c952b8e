/*
 * WorkManager constraint controller for work that needs a non-roaming network, judged against
 * tracked network states.
 */
package ellazo

import androidx.work.NetworkType
import androidx.work.impl.model.WorkSpec

internal class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override fun hasConstraint(workSpec: WorkSpec): Boolean {
        // Work with any other required network type is not tracked by this controller.
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Constrained unless the device is connected and not roaming
        return !value.isConnected || !value.isNotRoaming
    }

    companion object {
        private val TAG: String = TagFactory.createTag("NetworkNotRoamingCtrlr")
    }
}
