package ellazo

import android.content.Context
import androidx.fragment.app.Fragment
import de.talnolor.data.Timestamp

/**
 * Date and time choice of a request screen, over the request's date and direction
 * ([Builder.typeMapper]): [departure] and [arrival] say which directions the screen offers,
 * [refresh] reads the request's choice again (after the request changed), [applyDate] writes a
 * picked date back. A pick from the [DateTimePickerDialog] comes in through a [DatePickerCallback]
 * on this holder, which then tells [completion].
 */
class TabsPagerAdapter(builder: Builder) {

    class Builder(val context: Context) {
        var parent: Fragment? = null

        var typeMapper: DepartureSelector? = null

        var currentRequestVO: RequestPreferences? = null

        var compactStyle = false

        /** Whether the choice offers a date (the taxi booking's offers date and time). */
        var dateSelectable = true

        /** Reads the direction to show instead of the request (null: the request's own). */
        var parser: DepartureParams? = null
    }

    private val parser = builder.parser

    var timeSelectable = true

    var rangeSelectable = true

    /** The picker's owner as the pick's listener sees it. */
    class DatePickerCallback(@JvmField val owner: TabsPagerAdapter)

    @JvmField
    val searchRequest: DepartureSelector = requireNotNull(builder.typeMapper) { "no request to choose a date for" }

    var departure = true

    var arrival = true

    /** Told after a picked date was applied. */
    @JvmField
    var completion: Completion? = null

    /** Date the choice shows (null: now). */
    var date: Timestamp? = null
        private set

    /** Whether the choice shows departures (else arrivals). */
    var depart = true
        private set

    fun refresh() {
        date = searchRequest.date
        // A direction the screen does not offer is never shown as chosen.
        depart = if (!arrival) true else if (!departure) false else parser?.isDepart ?: searchRequest.depart
    }

    fun applyDate(timestamp: Timestamp?) {
        searchRequest.date = timestamp
    }
}
