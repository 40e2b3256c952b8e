/*
 * Picks the pause-alarms text resource: the pause string for true, the active string for false.
 */
package ellazo

import de.talnolor.android.R
import de.talnolor.utils.Text

object PauseAlarmTextFunction : (Boolean) -> Any {
    override fun invoke(value: Boolean): Any {
        return Text.FromResource(if (value) R.string.haf_push_pause_alarms_pause else R.string.haf_push_pause_alarms_active)
    }
}
