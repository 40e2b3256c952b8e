/*
 * Represents a push subscription to a Connection, built from the connection, its search request
 * and an optional BAIM context. Schedule data such as timetable period, operation days, weekday
 * bitfield and stop names is read live from the connection, while the start date comes from the
 * request. createCopy builds a new abo and then calls copyInto. equals and hashCode use only the
 * three constructor values, so id, checksums and the navigation flag do not affect equality.
 */
package de.talnolor.data

import ellazo.AboWithRequest
import ellazo.Connection
import ellazo.RequestParams2

/**
 * Push-Abo einer [Connection]-Verbindung
 */
data class ConnectionPushAbo @JvmOverloads constructor(
    /**
     * Die Verbindung
     */
    var connection: Connection,
    /**
     * Parameter der Suchanfrage
     */
    override var reqParams: RequestParams2,
    /**
     * BAIM-Kontext-Rekonstruktion, optional
     */
    override val baimCtxRecon: String? = null
) : PushAbo(), AboWithRequest, OperationSchedule {
    /**
     * The connection reference is shared. The request is passed through RequestParams2(reqParams)
     * instead of the same instance. isNavigationAbo is not a constructor parameter, so it is set
     * separately, and copyInto runs last.
     */
    override fun createCopy(): PushAbo {
        val aboCopy = ConnectionPushAbo(connection, RequestParams2(reqParams), baimCtxRecon).apply {
            isNavigationAbo = this@ConnectionPushAbo.isNavigationAbo
        }
        copyInto(aboCopy)
        return aboCopy
    }

    /**
     * Ob das Abo ein Navigationsabo ist
     */
    var isNavigationAbo: Boolean = false

    /**
     * ID des Abos
     */
    override var id = ""

    /**
     * Checksumme der Verbindung
     */
    var checksum: String? = connection.checksum

    /**
     * Die Checksumme ohne Tagesabhängigkeiten
     */
    var checksumAnyDay: String? = connection.checksumAnyDay

    /**
     * Null when the request carries no date.
     */
    override val aboStartDate: Timestamp?
        get() = reqParams.date

    override val timetableBegin: Timestamp?
        get() = connection.operationDays.periodBegin

    override val timetableEnd: Timestamp?
        get() = connection.operationDays.periodEnd

    override val operationDaysText: String?
        get() = connection.operationDays.description

    override val selectableWeekdaysBitfield: String?
        get() = connection.operationDays.bitfield

    override val startLocationName: String
        get() = connection.departureStop.location.name

    override val destinationLocationName: String
        get() = connection.arrivalStop.location.name

    override fun toString(): String {
        return "ConnectionPushAbo(connection=$connection, reqParams=$reqParams, baimCtxRecon=$baimCtxRecon)"
    }

    /**
     * Compares connection, reqParams and baimCtxRecon in that order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectionPushAbo) {
            return false
        }
        val that = other
        if (connection != that.connection) {
            return false
        } else if (reqParams != that.reqParams) {
            return false
        }
        return baimCtxRecon == that.baimCtxRecon
    }

    override fun hashCode(): Int {
        // When baimCtxRecon is null it contributes 0, giving 31 * (31 * connection hash +
        // reqParams hash).
        val result = 31 * connection.hashCode() + reqParams.hashCode()
        return 31 * result + (baimCtxRecon?.hashCode() ?: 0)
    }

    override fun setBaimEnabled(enabled: Boolean) {
        // Because reqParams takes part in equals and hashCode, this call changes the abo's hash.
        reqParams.setOption("baim", if (enabled) "completeBarrierfree" else "notBarrierfree")
    }

}
