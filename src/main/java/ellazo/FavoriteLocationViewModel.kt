/*
 * Backs a favourite-location editor: every setter replaces mutableCandidate's value with a
 * modified copy, and the mapped LiveData fields follow each replacement. candidate keeps the last
 * saved state. saveFavorite checks the edit against it and against the quick-access limit, and
 * reports any rejection as a text event. Otherwise it swaps the favourite mark and fires saved.
 * The nested factory builds the model from explicit values or from a Bundle.
 */
package ellazo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.data.history.getSmartLocationCandidate
import de.talnolor.utils.DateTimeUtils
import de.talnolor.utils.Text
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.setEvent
import kotlin.Unit

open class FavoriteLocationViewModel(
    original: SmartLocationCandidate,
    val quickAccessMode: Boolean = false
) : ViewModel() {

    var candidate: SmartLocationCandidate = original
    val mutableCandidate = MutableLiveData(SmartLocationCandidateImpl(candidate))
    val candidateSource: MutableLiveData<SmartLocationCandidateImpl> = mutableCandidate
    val aliasLiveData = candidateSource.map { it?.alias }
    val quickAccessLiveData = candidateSource.map { it.isQuickAccess }
    val nameLiveData = candidateSource.map { it.location?.name }
    /**
     * With the default of 0, candidateFilter stays false for every candidate.
     */
    val maxPreferredStations: Int = MainConfig.instance.getInt("LOCATION_MAX_PREFERRED_STATIONS", 0)
    /**
     * This is read once from the original location and is set to true only after a successful
     * save.
     */
    var isFavorite = History.isFavorite(candidate.location)
    val importContactEnabled: Boolean = quickAccessMode && MainConfig.instance.getBoolean("TAKEMETHERE_IMPORT_CONTACT_ENABLED", false)
    val completeLiveData = candidateSource.map { it.isComplete }
    val showFavoriteDialog = MainConfig.instance.isTakeMeThereEnabled && MainConfig.instance.getBoolean("FAVORITE_LOCATION_DIALOG", false)
    /**
     * This is true only when preferred stations are allowed and a location of a type other than 1
     * is set; with a max of 0 it is false whatever the location.
     */
    val candidateFilter = candidateSource.map { smartLocation ->
        if (maxPreferredStations <= 0 || smartLocation.location == null) {
            false
        } else {
            smartLocation.location?.type != 1
        }
    }
    val mutableEvent = MutableLiveData<Event<Text>>()
    val eventText = mutableEvent
    val mutableSaved = MutableLiveData<Event<Unit>>()
    val saved = mutableSaved

    /**
     * In quick-access mode the edit starts as quick access, reusing the original timestamp or the
     * current time.
     */
    init {
        if (quickAccessMode && candidateSource.value?.isQuickAccess != true) {
            setQuickAccess(true)
        }
    }

    fun saveFavorite() {
        candidateSource.value?.toSmartLocation()?.let { newFavorite ->
            val duplicate = newFavorite.location != candidate.location && History.isFavorite(newFavorite)

            // A duplicate is a changed location that is already a favourite; re-saving the same
            // location is never a duplicate.
            if (duplicate) {
                mutableEvent.setEvent(Text.FromResource(R.string.haf_location_favorite_duplicate_location))
                return
            }
            // prevent bookmarking more locations as specified by `TAKEMETHERE_MAX_ITEM_COUNT`
            var maxFavoritesCount = 5
            // If the key is missing or not an integer, parseInt throws and the limit stays at 5.
            try {
                maxFavoritesCount = Integer.parseInt(MainConfig.instance.store.get("TAKEMETHERE_MAX_ITEM_COUNT", null))
            } catch (ex: Exception) {
            }

            // Only quick-access saves are limited. With a limit of 5 and 5 stored items, re-saving
            // a quick-access favourite passes and any other save fails; with 6 items every save
            // fails.
            val maxCountExceeded = run {
                if (!newFavorite.isQuickAccess) return@run false
                History.getQuickAccessLocationHistory().items.size >= maxFavoritesCount
                        && (History.getQuickAccessLocationHistory().items.size > maxFavoritesCount || !candidate.isQuickAccess || !isFavorite)
            }
            if (maxCountExceeded) {
                mutableEvent.setEvent(Text.FromPlurals(R.plurals.haf_location_favorite_count_exceeded, maxFavoritesCount, maxFavoritesCount))
                return
            }

            // When the location changed, the old location's favourite mark is removed first, so
            // the edit replaces it rather than adding a second entry.
            if (newFavorite.location != candidate.location) {
                removeFavorite()
            }

            History.getLocationHistory().markAsFavorite(newFavorite, true)
            candidate = newFavorite
            isFavorite = true
            mutableSaved.setEvent()
        }
    }

    /** The editor's action button (add or save): saves the candidate as a favourite. */
    fun onActionClick() = saveFavorite()

    fun getTitle(context: Context) = mutableCandidate.map(TitleMapper(context))

    /**
     * Unmarks the current location through a new SmartLocation wrapping it and returns that
     * object, or null when no location is set.
     */
    fun removeFavorite(): SmartLocation? {
        candidate.location?.let { station ->
            val favorite = SmartLocation(station)
            History.getLocationHistory().markAsFavorite(favorite, false)
            return favorite
        }
        return null
    }

    fun setAlias(alias: String?) {
        // Only a different alias is written, so observers see no emission for an unchanged one.
        if (mutableCandidate.value?.alias != alias) {
            mutableCandidate.value = mutableCandidate.value?.copy(alias = alias)
        }
    }

    fun updateImage(iconResult: IconPicker.IconPickerResult) {
        mutableCandidate.value = mutableCandidate.value?.copy(
            iconKey = iconResult.imageKey,
            bitmap = iconResult.bitmap,
            initials = iconResult.imageLabel
        )
    }

    fun setLocation(location: Location?) {
        // Stores the main mast of the location and empties the preferred stations on every call.
        mutableCandidate.value = mutableCandidate.value?.copy(
            location = location?.getMainMastOrThis(),
            preferredStations = emptyList()
        )
    }

    fun setQuickAccess(quickAccess: Boolean) {
        // Enabling keeps the candidate's existing timestamp if it has one and otherwise uses the
        // current time; disabling clears it.
        mutableCandidate.value = mutableCandidate.value?.copy(quickAccessTimestamp = if (quickAccess) {
            candidate.quickAccessTimestamp ?: DateTimeUtils.currentTimeMillis
        } else {
            null
        })
    }

    class FavoriteLocationViewModelFactory : ViewModelProvider.Factory {

        val originalLocation: SmartLocationCandidate
        val quickAccessMode: Boolean

        constructor(
            originalLocation: SmartLocationCandidate,
            quickAccessMode : Boolean
        ) {
            this.originalLocation = originalLocation
            this.quickAccessMode = quickAccessMode
        }

        constructor(bundle: Bundle?) {
            originalLocation = (bundle?.let { it.getSmartLocationCandidate("FavoriteLocationViewModel.originalLocation") }
                ?: SmartLocationCandidate.empty)
            quickAccessMode = bundle?.getBoolean("FavoriteLocationViewModel.quickAccess") == true
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Reflection needs a constructor taking SmartLocationCandidate and a primitive
            // boolean, as this model's own constructor does.
            return modelClass.getConstructor(SmartLocationCandidate::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(originalLocation, quickAccessMode)
        }
    }
}
