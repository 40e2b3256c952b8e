/*
 * Exposes a journey, the bitmap of its first image, a loading flag and error events as LiveData,
 * and reloads them on request. refreshJourney reloads the current journey through JourneyLoader
 * inside a ControlledRunner, so a newer refresh cancels an older one still running. It then either
 * publishes the failure as an event, or fetches the first image and replaces the bitmap and the
 * journey. Several public properties are aliases of the same backing fields, so error,
 * requestError and messageEvent deliver identical events.
 */
package ellazo

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import de.talnolor.data.Journey
import de.talnolor.utils.concurrency.ControlledRunner
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.livedata.multiMapLiveData
import de.talnolor.utils.livedata.setEvent
import kotlinx.coroutines.launch
import kotlin.Unit

class JourneyDetailsViewModel(application: Application) : AndroidViewModel(application) {
    val journeyData = MutableLiveData<Journey?>(null)
    val journey: MutableLiveData<Journey?>
        get() = journeyData
    val bitmapData = MutableLiveData<Bitmap?>(null)
    val bitmap: MutableLiveData<Bitmap?>
        get() = bitmapData
    val errorData = MutableLiveData<Event<Throwable?>>()
    val error: MutableLiveData<Event<Throwable?>>
        get() = errorData
    val loadingData = MutableLiveData<Boolean>(false)
    val loading: MutableLiveData<Boolean>
        get() = loadingData

    /** A refresh's error, for the details to end their refresh state ... */
    val requestError: LiveData<Event<Throwable?>>
        get() = errorData
    /** ... and to show its message. */
    val messageEvent: LiveData<Event<Throwable?>>
        get() = errorData
    /** False while a refresh runs. */
    val refreshFinished: LiveData<Boolean> = loading.mapLiveData { it != true }

    private val imageLoader = JourneyLoader(application)
    private val runner = ControlledRunner<Unit>()

    /**
     * Recomputed through LoadingStateCombiner whenever either journey or loading changes.
     */
    val isLoading: LiveData<Boolean> = multiMapLiveData(journey, loading, LoadingStateCombiner)

    fun refreshJourney() {
        // Without a current journey there is nothing to reload, so the call returns without
        // touching loading.
        val currentJourney = journey.value ?: return
        viewModelScope.launch {
            runner.cancelPreviousThenRun {
                loading.value = true
                val result = imageLoader.load(params = currentJourney)
                result.exceptionOrNull()?.let {
                    error.setEvent(it)
                } ?: run {
                    val updatedJourney = result.getOrThrow()
                    // The bitmap is set before the journey, so journey observers already find the
                    // matching image in bitmap.
                    bitmapData.value = loadImage(updatedJourney)
                    journey.value = updatedJourney
                }
                // Reached after both the error branch and the success branch.
                loading.value = false
            }
        }
    }

    companion object {
        private suspend fun loadImage(journey: Journey): Bitmap? {
            // Only the first image URL is used, and a journey without URLs yields a null bitmap.
            val url = ListUtils.firstOrNull(journey.imageUrls) ?: return null
            // A failed download also becomes null through getOrNull rather than an error event.
            return BitmapLoader.loadBitmap(url, HttpRequests.CacheMode.MUST_REVALIDATE, -1, -1).getOrNull()
        }
    }
}
