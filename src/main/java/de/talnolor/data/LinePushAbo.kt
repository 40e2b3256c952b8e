package de.talnolor.data

import ellazo.FilterMode

/**
 * Push Abo for one line (a product id, [name]) on the selected weekdays, optionally only between
 * [firstPart] and [secondPart] on those days. The server keeps it as a statistics subscription with a
 * PID journey filter; [lineId] is the id the server gave it.
 */
class LinePushAbo : PushAbo() {
    override var id: String = ""

    /** Product id (PID) of the line. */
    var name: String? = null

    /** Start of the daily time range, null for the whole day. */
    var firstPart: Timestamp? = null

    /** End of the daily time range, null for the whole day. */
    var secondPart: Timestamp? = null

    var matchMode: FilterMode? = null

    val lineId: String
        get() = id

    override val startLocationName get() = name

    override fun createCopy(): PushAbo {
        val newAbo = LinePushAbo()
        newAbo.name = name
        newAbo.firstPart = firstPart?.let { Timestamp(it) }
        newAbo.secondPart = secondPart?.let { Timestamp(it) }
        newAbo.matchMode = matchMode
        copyInto(newAbo)
        return newAbo
    }
}
