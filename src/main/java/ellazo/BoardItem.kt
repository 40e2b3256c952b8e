package ellazo

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import de.talnolor.app.MainConfig
import de.talnolor.data.GeoPoint
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation

abstract class BoardItem(@JvmField internal val context: Context, location: Location) {
    @JvmField
    var geoPoint: GeoPoint? = null
    internal val locationData = MutableLiveData(location)
    // history entry of the location's main mast
    private val historyItemData = locationData.switchMap { input ->
        History.getLocationHistory().createLiveItem(SmartLocation(input.getMainMastOrThis()))
    }
    /**
     * Falls back to the item's own location when no history entry exists, so title, description
     * and drawable always have a source.
     */
    internal val smartLocation = historyItemData.map { e ->
        (e?.getData() as SmartLocation?) ?: SmartLocation(this.location)
    }
    private val geoPointData = MutableLiveData<GeoPoint?>()
    internal val currentPositionData: LiveData<GeoPoint?> = geoPointData
    internal val titleText: LiveData<CharSequence> = smartLocation.map { loc -> loc.title ?: "" }
    internal val descriptionText: LiveData<CharSequence> = smartLocation.map { loc -> loc.description ?: "" }
    // A location without a drawable posts null: the cell then hides its icon.
    @Suppress("UNCHECKED_CAST")
    internal val drawableData = smartLocation.map { loc -> loc.getDrawable(context) } as LiveData<Drawable>
    /**
     * Read once per item. Direction is hidden unless LOCATION_DIRECTION_SHOW is true.
     */
    internal val directionHidden = !MainConfig.instance.getBoolean("LOCATION_DIRECTION_SHOW", false)
    /**
     * A missing history entry counts as not a favourite.
     */
    internal val favoriteData = historyItemData.map { item -> item?.isFavorite() ?: false }
    open val isSmartSelectable: Boolean
        get() = false

    open val dividerColor: Int
        get() = de.talnolor.common.R.color.haf_divider

    open val isSpecialLocation: Boolean
        get() = this is SpecialLocationItem

    open val isMainMastFavorable: Boolean
        get() = location.getMainMastOrThis().isFavorable

    open val isSelectable: Boolean
        get() = false

    open val isDirectionHidden: Boolean
        get() = directionHidden

    open fun getDrawableLive(): LiveData<Drawable> = drawableData

    open val isHighlighted: Boolean
        get() = false

    /**
     * Never null, because locationData starts with the constructor location and is not set
     * anywhere else.
     */
    val location: Location
        get() = locationData.value!!

    open val primaryAction: BaseListAdapter.Action?
        get() = null

    open val secondaryAction: BaseListAdapter.Action?
        get() = null

    open val tertiaryAction: BaseListAdapter.Action?
        get() = null

    open fun getDescriptionLive(): LiveData<CharSequence> = descriptionText

    open fun getTypeface(): Typeface = Typeface.DEFAULT

    open fun isEnabled(): Boolean = true

    /** Whether the item stands for a stop (a station board's head, a stop's marker). */
    open fun isStopMarker(): Boolean = false

    /** Returns the item's icon as its marker shows it; the location's own drawable unless an item says otherwise. */
    @Suppress("UNCHECKED_CAST")
    open fun getIconLiveData(): LiveData<Drawable?> = drawableData as LiveData<Drawable?>

    /** Returns the icon that a station board's head shows beside the location ([isShowIcon]); none by default. */
    open fun getLocationIcon(): LiveData<Drawable?> = MutableLiveData(null)

    open fun isShowIcon(): Boolean = false

    /** Returns the messages that a station board's head shows about its location; none by default. */
    open fun getPrimaryItem(): NavigationMessageAdapter<*>? = null

    open fun getSecondaryItem(): NavigationMessageAdapter<*>? = null

    open fun getTitleLive(): LiveData<CharSequence> = titleText

    /** Whether the cell shows its close button (the map flyout's); hidden unless an item says otherwise. */
    open val closeButtonVisible: LiveData<Boolean> = MutableLiveData(false)

    open val lineCount: Int
        get() = 2

    /**
     * Expandable, clickable and selected state all follow from the item handling its own clicks.
     */
    open val isExpandable: Boolean
        get() = this is View.OnClickListener

    open val isCheckable: Boolean
        get() = false

    open val isClickable: Boolean
        get() = this is View.OnClickListener

    open val isSelectedState: Boolean
        get() = this is View.OnClickListener

    /**
     * postValue reaches observers later on the main thread, while the field changes at once. The
     * two may briefly differ.
     */
    fun setGeoPoint(geoPoint: GeoPoint?) {
        geoPointData.postValue(geoPoint)
        this.geoPoint = geoPoint
    }
}
