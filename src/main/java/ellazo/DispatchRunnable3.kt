/*
 * Packs a kind code and a target object into a Runnable so the work can be handed off and run
 * later, where run() casts target to the type its branch expects.
 */
package ellazo

import com.google.firebase.messaging.FirebaseMessaging
import com.siemens.sdk.flow.trm.CampaignsActivity

// Runs one of several deferred actions on target, selected by kind.
class DispatchRunnable3 constructor(val kind: Int, val target: Any) : Runnable {

    override fun run() {
        // target must match the type cast by the chosen branch, or the cast throws
        // ClassCastException before any call is made.
        when (kind) {
            0 -> {
                target as TaskOwner
                throw NullPointerException()
            }
            1 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.g.b()) {
                    messaging.f()
                }
            }
            else -> CampaignsActivity.q(target as CampaignsActivity)
        }
    }

}
