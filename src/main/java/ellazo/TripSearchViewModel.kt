/*
 * Keeps a date-time string and a start position that callers set; both stay null until their
 * setters run.
 */
package ellazo

import android.app.Application
import androidx.lifecycle.AndroidViewModel

open class TripSearchViewModel(application: Application) : AndroidViewModel(application) {
    private var iso8601DateTime: String? = null
    private var startPosition: StartPosition? = null

    fun setIso8601DateTime(dateTime: String) {
        iso8601DateTime = dateTime
    }

    /**
     * Each call replaces the stored position with a new StartPosition.
     */
    fun setStartPosition(latitude: Double, longitude: Double) {
        startPosition = StartPosition(latitude, longitude)
    }
}

class StartPosition(val latitude: Double, val longitude: Double)
