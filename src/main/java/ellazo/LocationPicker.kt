package ellazo

import de.talnolor.data.Location

/**
 * The contracts of a map used to pick a location: Listener gets the picked location (TabConfigurator's
 * marker clicks), ListenerWithType also the request field it was picked for (100 start, 3xx a via, else
 * the target; MapLocationPickerListener).
 */
object LocationPicker {

    interface Listener {
        fun onLocationPicked(location: Location?)
    }

    interface ListenerWithType {
        fun onLocationPicked(type: Int, location: Location)
    }
}

/** TabConfigurator's second name for the picker's listener. */
typealias LocationPickerListener = LocationPicker.Listener
