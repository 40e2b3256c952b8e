package ellazo

import de.talnolor.data.Location

/**
 * Contract of a map used to pick a location: Listener gets the picked location (TabConfigurator's
 * marker clicks). A location picked for a request field (100 start, 3xx a via, else the target) goes to a
 * StationSetter (MapLocationPickerListener).
 */
object LocationPicker {

    interface Listener {
        fun onLocationPicked(location: Location?)
    }
}

typealias LocationPickerListener = LocationPicker.Listener
