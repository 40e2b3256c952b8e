package ellazo

import android.content.Context
import de.talnolor.utils.CalendarUtils

/**
 * Leads through a section of [connection]: it holds the section it was handed until reset, and
 * the section is finished once its arrival has passed.
 */
class ConnectionSectionHandler(val context: Context, val connection: Connection?) : SectionHandler {
    var section: Section? = null

    override fun handleSection(section: Section?, navigator: NavigationListener?): Boolean {
        if (section == null || connection == null) {
            return false
        }
        this.section = section
        return true
    }

    override fun reset() {
        section = null
    }

    override val isActive: Boolean
        get() = section != null

    override val isFinished: Boolean
        get() {
            val con = connection ?: return false
            val sec = section ?: return false
            return CalendarUtils.getSectionCalendar(con, sec, false).isNotAfterNow()
        }
}
