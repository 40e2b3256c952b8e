/*
 * Shows a yes/no dialog for the two versions. On yes, it starts the updater activity by class name
 * in a new task.
 */
package ellazo

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.app.MainConfig

class UpdateManagerTask(val startVersion: Int, val endVersion: Int) : PriorityTask(Priority.NORMAL) {
    override suspend fun run(activity: AppCompatActivity) {
        when {
            YesOrNoDialog(activity, startVersion, endVersion, 48).show() -> {
                val intent = Intent()
                intent.setClassName(activity.packageName, "de.talnolor.updater.MainActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            // Reached only on no. In offline search mode the task finishes with OFFLINE, and in
            // any other mode run returns without calling finish.
            MainConfig.instance.searchMethod == MainConfig.SearchMethod.OFFLINE -> finish(TaskResult.OFFLINE)
        }
    }
}
