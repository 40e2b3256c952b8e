package ellazo

import de.talnolor.utils.ClientInfoUtils

/**
 * Evaluates the server-side client info for the activity hosting this screen.
 */
suspend fun ConnectionOverviewFragment.checkClientInfo() {
    // requireActivity throws if the fragment is not attached.
    requireActivity().let {
        // Passes DENIED as the decision for this evaluation.
        ClientInfoUtils.evaluateServersideClientInfo(it, PermissionResult.PermissionStatus.DENIED)
    }
}
