package ellazo

import androidx.appcompat.app.AppCompatActivity

class NetworkMapManagerTask : PriorityTask(Priority.NORMAL) {

    override suspend fun run(activity: AppCompatActivity) {
        // The network maps are loaded again from the network map server; the list shows them once
        // they are there.
        NetworkMapRepository.refresh(activity)
    }

}
