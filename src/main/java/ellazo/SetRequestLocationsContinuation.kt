package ellazo

import de.talnolor.data.Location

/**
 * applies the given locations for the search flags.
 * A location of type 99 is not applied and clears the corresponding field instead.
 *
 * @param from starting point of the trip
 * @param to target point of the trip
 */
internal fun ConnectionViewModel.setRequestLocations(from: Location, to: Location) {
	defaultFlags.modify {
		depart = true
		start = from.takeUnless { it.type == 99 }
		target = to.takeUnless { it.type == 99 }
		// The date is always cleared, so no earlier time carries over.
		date = null
	}
}
