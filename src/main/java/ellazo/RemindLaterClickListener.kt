/*
 * Remind-later handler: saves the reminder with true and a date some configured number of days
 * after TalnolorDate(0).
 */
package ellazo

import android.content.DialogInterface
import de.talnolor.data.TalnolorDate

class RemindLaterClickListener(private val task: RatingReminderTask): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        var days = 0
        val date = TalnolorDate(0)
        val config: ConfigStore = ConfigHolder.config
        // The day count is read from SHOW_RATING_REMINDER_DAYS_LATER. A missing key or a null
        // value leaves 0; a value such as "7" moves the date 7 days on.
        if (config.contains("SHOW_RATING_REMINDER_DAYS_LATER")) {
            val value: String? = config.getString("SHOW_RATING_REMINDER_DAYS_LATER")
            if (value != null) {
                try {
                    days = Integer.parseInt(value)
                } catch (e: Exception) {
                    // a non-numeric value keeps the default of 0 days
                }
            }
        }
        date.addDays(days)
        RatingReminderTask.saveReminder(task, true, date)
    }
}
