package ellazo

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import de.talnolor.data.Location

/**
 * Cell model of one location (a LocationView's BoardItem): its history entry's title,
 * description and icon, its distance from the current position. [selectable] marks a cell that picks
 * its location when tapped (a cluster flyout's list), as against one that only shows it.
 */
open class LocationViewModel(context: Context, location: Location, private val selectable: Boolean = false) :
    BoardItem(context, location) {

    constructor(location: Location, context: Context, selectable: Boolean) : this(context, location, selectable)

    override val isSelectable: Boolean
        get() = selectable

    /** A name for the location that its shown content gives (a map flyout's content): the cell's title while not empty. */
    val labelValue = MutableLiveData<CharSequence>("")

    private val labelledTitle = MediatorLiveData<CharSequence>().apply {
        val update = { value = labelValue.value?.takeIf { it.isNotEmpty() } ?: titleText.value ?: "" }
        addSource(labelValue) { update() }
        addSource(titleText) { update() }
    }

    override fun getTitleLive(): LiveData<CharSequence> = labelledTitle
}
