package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.positioning.LocationServiceFactory
import de.talnolor.positioning.awaitLastLocation

/**
 * The emergency screen's model: the stored emergency contacts and the emergency text, which names the
 * current position (looked up by name), its accuracy and the battery charge.
 */
class EmergencyViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val textProvider = EmergencyTextProvider(application)

    @JvmField
    val battery = BatteryInfo(application)

    /** Whether the emergency text could name the position. */
    @JvmField
    val locationAvailable = PostableLiveData<Boolean>()

    /** The device's last known position: code 1 while it is asked for, 2 with it, 3 with none (or no permission). */
    @JvmField
    val lastPosition: LiveData<de.talnolor.positioning.PositioningResult> = liveData {
        emit(de.talnolor.positioning.PositioningResult(null, 1))
        val service = LocationServiceFactory.getLocationService(application)
        val positioning = if (service.isLocationPermissionGranted) service.awaitLastLocation() else null
        emit(de.talnolor.positioning.PositioningResult(positioning, if (positioning != null) 2 else 3))
    }

    val contacts: LiveData<List<EmergencyContact>> = EmergencyContactsViewModel.database(application).contactDao().all

    /** The position's reverse lookup: its status follows the position's code. */
    private val location: LiveData<PositioningResult> = lastPosition.switchMap { result ->
        val positioning = result.positioning
        if (result.code == 2 && positioning != null) {
            liveData(block = ReverseLookupNameLiveSuspend(application, positioning))
        } else {
            MutableLiveData(PositioningResult(null, result.code))
        }
    }

    @Suppress("UNCHECKED_CAST")
    val emergencyText: LiveData<CharSequence> =
        location.switchMap(DispatchingFunction(0, this) as (PositioningResult) -> LiveData<CharSequence>)
}
