package ellazo

import android.content.Context
import de.talnolor.utils.StyledLineResourceProvider

/** The connection details' perl style: a section's line in the details' colours, which its stopovers' perls take. */
class PerlStyle(private val context: Context) {
    fun forSection(section: Section): StyledLineResourceProvider = StyledLineResourceProvider.forDetails(context, section)
}
