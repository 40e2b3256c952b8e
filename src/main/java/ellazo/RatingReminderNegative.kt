/*
 * Negative-button handler that saves the rating reminder with false and no date.
 */
package ellazo

import android.content.DialogInterface

class RatingReminderNegative(private val task: RatingReminderTask): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        RatingReminderTask.saveReminder(task, false, null)
    }
}
