/*
 * Holds the station board request as a preference named "AbfahrtRequest" and exposes its date and
 * departure flag. On creation it restores the stored request according to
 * STATIONTABLE_REQUEST_OPTIONS_PERSIST, forces departure mode and may drop the date. adjustValue
 * flips the departure flag when the current direction is missing from STATION_TABLE_TABS.
 */
package ellazo

import de.talnolor.data.Timestamp

object StationTableSource : MappedPreference<RequestParams>(RequestParams(), {
    RequestParams(it)
}, "AbfahrtRequest"), RequestPreferences, DepartureSelector {

    init {
        val stored = map.get(prefix)?.let { TalnolorRequest.deserialize(RequestParams::class.java, it) as RequestParams }
        val request = when (config.getString("STATIONTABLE_REQUEST_OPTIONS_PERSIST", "OFF")) {
            "ALL", "WITHOUT_DIRECTION" -> stored
            else -> null
        } ?: RequestParams()
        // With any other persist setting a fresh request is used, but the stored start and date
        // are still carried over.
        stored?.takeIf { it !== request }?.let { request.apply { start = it.start; date = it.date } }
        request.apply {
            depart = true

            if (config.getBoolean("REQUEST_NOW_SETS_NOW_MODE", true)) {
                // With REQUEST_NOW_SETS_NOW_MODE on (the default is true), the restored date is
                // dropped.
                date = null
            }
        }
        save(request)
    }

    override fun adjustValue(value: RequestParams) {
        value.apply {
            if (depart) {
                if (config.getString("STATION_TABLE_TABS")?.contains("DEPARTURE") != true) {
                    depart = false
                }
            } else {
                if (config.getString("STATION_TABLE_TABS")?.contains("ARRIVAL") != true) {
                    depart = true
                }
            }
        }
    }

    override fun applyValue(value: RequestParams) {
        val serialized = when (config.getString("STATIONTABLE_REQUEST_OPTIONS_PERSIST", "OFF")) {
            "ALL" -> value.serialize()
            else -> value.serialize(1024)
        }
        map.put(prefix, serialized)
    }

    override var date: Timestamp?
        get() = value.date?.let { Timestamp(it) }
        set(value) {
            modify({ date = value })
        }

    override var depart: Boolean
        get() = value.depart
        set(value) {
            modify({ depart = value })
        }

    fun refreshRequest() {
        val current = value
        // Rebuilds the request from start, date and depart alone, so any other fields take their
        // constructor defaults.
        save(RequestParams(current.start, current.date, current.depart))
    }

    /** Station board request as the request screens hold it (this one object). */
    val DEFAULT: StationTableSource
        get() = this

    override fun getRequestVO(): TalnolorRequest = value

    override fun setRequestVO(request: TalnolorRequest) {
        save(request as RequestParams)
    }
}
