/*
 * Positive-button handler of the rating dialog. It opens the store page for the app's own package
 * name, then saves the reminder with false and no date, the same call the negative button makes.
 */
package ellazo

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import de.talnolor.utils.openPlayStoreForApp

class RateClickListener(private val activity: AppCompatActivity, private val task: RatingReminderTask): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        val context: Context = activity
        val packageName: String = context.packageName
        context.openPlayStoreForApp(packageName, true)
        RatingReminderTask.saveReminder(task, false, null)
    }
}
