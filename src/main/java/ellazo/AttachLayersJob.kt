/*
 * Each time the lifecycle owner reaches STARTED, starts a new LayersCollectorJob, and cancels it
 * when the owner falls below STARTED. run suspends until the lifecycle is destroyed.
 */
package ellazo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

class AttachLayersJob(
    private val lifecycleOwner: LifecycleOwner,
    private val provider: MobilityLayersProvider,
) {
    suspend fun run() {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            LayersCollectorJob(provider).run()
        }
    }
}
