package ellazo

import de.talnolor.data.Location
import de.talnolor.trm.TrmLocationType

/**
 * What a screen tells TRM about the location it shows: the screen (a TrmScreenNames code), the
 * role of the location and the location itself.
 */
class TrmLocationInfo(val screen: Int, val locationType: TrmLocationType, val location: Location?)
