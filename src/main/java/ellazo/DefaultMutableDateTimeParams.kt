package ellazo

import de.talnolor.data.Timestamp

/**
 * A date (null: now) and direction choice that a screen holds by itself, for a date picker
 * ([TabsPagerAdapter]) where no request stands behind the choice.
 */
open class DefaultMutableDateTimeParams : DepartureSelector {
    override var date: Timestamp? = null

    override var depart = true
}
