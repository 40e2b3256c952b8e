/*
 * A normal-priority task that starts entitlement synchronization in the activity's lifecycle scope
 * and returns without waiting for it.
 */
package ellazo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class EntitlementSynchronizationTask : PriorityTask(Priority.NORMAL) {
    override suspend fun run(activity: AppCompatActivity) {
        activity.lifecycleScope
            .launch {
                EntitlementSynchronizer(activity.applicationContext).synchronizeAll()
            }
    }
}
