package ellazo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NetworkMapManagerTask : PriorityTask(Priority.NORMAL) {

    override suspend fun run(activity: AppCompatActivity) {
        // Initialization runs on the Default dispatcher and is cancelled once the activity's
        // lifecycle scope ends.
        activity.lifecycleScope.launch(Dispatchers.Default) {
            NetworkMapManager.initialize(activity)
        }
    }

}
