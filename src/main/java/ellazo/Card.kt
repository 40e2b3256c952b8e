package ellazo

import androidx.lifecycle.LiveData
import de.talnolor.data.Stop
import de.talnolor.utils.Text

/**
 * One swipe card of the navigation pager: a section of the connection, with the navigation
 * progress it describes. A card covers the sections from getPreviousIndex to getNextIndex, by
 * default its own section only.
 */
abstract class Card(
    val connection: Connection,
    val sectionIndex: Int,
    val navigationProgress: LiveData<NavigationProgress>
) {
    val section: Section
        get() = connection.getSection(sectionIndex)

    val firstStop: Stop
        get() = section.departureStop

    val lastStop: Stop
        get() = section.arrivalStop

    protected val defaultPreviousIndex: Int
        get() = sectionIndex

    protected val defaultNextIndex: Int
        get() = sectionIndex

    abstract fun getHeaderText(progress: NavigationProgress?): Text

    open fun getPreviousIndex(): Int = defaultPreviousIndex

    open fun getNextIndex(): Int = defaultNextIndex

    fun firstSectionIndex(): Int = getPreviousIndex()

    fun lastSectionIndex(): Int = getNextIndex()
}
