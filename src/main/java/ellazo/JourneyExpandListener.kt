package ellazo

import de.talnolor.ui.view.ExpandView
import de.talnolor.ui.view.perl.PerlViewModel

/**
 * A journey section of the connection details opened for the first time: its stopovers' perls
 * join the perl updater after the section's line, each at its stop, so the progress colours them
 * too ([ConnectionDetailsSection.loaded] marks that this was done).
 */
class JourneyExpandListener(private val content: ConnectionDetailsSection) : ExpandView.ExpandListener {
    override fun onExpandedChanged(isExpanded: Boolean) {
        val updater = content.perlUpdater
        if (!isExpanded || content.loaded || updater == null) {
            return
        }
        content.loaded = true
        var previous: PerlViewModel = content.perl
        content.stopoverProviders?.forEachIndexed { stop, perl ->
            if (perl != null) {
                updater.insertPerlAfter(perl, previous, content.sectionIndex, stop)
                previous = perl
            }
        }
    }

    /** One listener a section: the details register it once on a view. */
    override fun equals(other: Any?) = other is JourneyExpandListener && other.content === content

    override fun hashCode() = System.identityHashCode(content)
}
