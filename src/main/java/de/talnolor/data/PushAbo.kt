package de.talnolor.data

import de.talnolor.utils.ByteArrayTools
import de.talnolor.utils.DateTimeUtils
import java.util.Locale
import java.util.Vector

/**
 * Die abstrakte Klasse realisiert das Datenobjekt
 * zu Push-Meldungen (= Abonnements).
 */
abstract class PushAbo {

    abstract var id: String

    /**
     * Status des Abos.
     * Default ist [Status.NONE].
     */
    var status = Status.NONE
        set(status) {
            field = status
        }

    /** Tage der Woche, an denen das Abo mindestens ein Mal aktiv sein soll.  */
    var selectedWeekdays: BooleanArray = BooleanArray(7)
        set(selectedWeekdays) {
            field = selectedWeekdays
        }

    /**
     * Gesetzte Monitor-Flags des Abos. Der Getter liefert eine Kopie der Liste.
     */
    var monitorFlags: List<String>? = null
        get() = field?.toList()

    var endDate: Timestamp? = null
        set(endDate) {
            field = endDate
        }

    /**
     * Liste der Channel-IDs, die mit diesem Abo verbunden sind.
     */
    var subscribedChannelIds: List<String> = ArrayList()
        set(publicChannelIds) {
            field = publicChannelIds
        }

    /**
     * setzt ein Flag, ob die Push-Meldungen zu diesem Abo
     * stumm geschaltet ist.
     */
    var noSound: Boolean = false
        set(noSound) {
            field = noSound
        }

    /**
     * Datum, bis zu dem das Abo pausiert ist.
     *
     * default: null
     */
    var pauseLimit: Timestamp? = null

    var notifyDepartureWithoutRTMin = -1

    /**
     * Vorlaufzeit für Benachrichtigungen vor einer Abfahrt.
     */
    var notifyLeadTime = -1

    var notifyInitialDelay = -1

    var partDescription: String? = null

    /**
     * Start des Abos als String
     */
    open val startLocationName: String?
        get() = null

    /**
     * Ziel des Abos als String
     */
    open val destinationLocationName: String?
        get() = null

    /**
     * Erstelle eine Kopie des Push-Datenobjekts.
     */
    abstract fun createCopy(): PushAbo

    /**
     * Kopiere die Daten dieses Datenobjekts in das übergebene.
     * Dabei wird auch die ID übernommen.
     *
     * @param destinationAbo - wo die Daten hinkopiert werden
     */
    open fun copyInto(destinationAbo: PushAbo) {
        destinationAbo.id = id
        destinationAbo.status = status

        // Build a separate weekday array so that later changes to one abo's days never show up in
        // the other.
        val daysCopy = BooleanArray(selectedWeekdays.size)
        System.arraycopy(selectedWeekdays, 0, daysCopy, 0, selectedWeekdays.size)
        destinationAbo.selectedWeekdays = daysCopy
        destinationAbo.partDescription = partDescription
        destinationAbo.monitorFlags = monitorFlags?.toList()
        // Build a new Timestamp instead of passing on the same reference, so the two abos do not
        // share one instance.
        destinationAbo.endDate = if (endDate == null) null else Timestamp(endDate!!)
        // Build a new list so that the copy and the source do not share one list instance.
        destinationAbo.subscribedChannelIds = subscribedChannelIds.toMutableList()
        destinationAbo.noSound = noSound
        destinationAbo.pauseLimit = if (pauseLimit == null) null else Timestamp(pauseLimit!!)

        destinationAbo.notifyDepartureWithoutRTMin = notifyDepartureWithoutRTMin
        destinationAbo.notifyLeadTime = notifyLeadTime
        destinationAbo.notifyInitialDelay = notifyInitialDelay
    }

    /**
     * Fuegt ein oder mehrere Flags zu der Liste des Abos hinzu.
     *
     * @param flags Ein oder mehrere, Komma-separierte, Flags
     */
    fun addMonitorFlags(flags: String) {

        if (!flags.isEmpty()) {

            // The getter already returns a copy. toMutableList gives a list that can be extended,
            // and a null list starts out empty.
            val tmpList = monitorFlags?.toMutableList() ?: ArrayList()

            // Flags are uppercased with Locale.ROOT so that matching does not depend on the device
            // locale. A flag that is already present is not added twice.
            val flagsArr = ByteArrayTools.toArray(flags.uppercase(Locale.ROOT), ",")
            for (flag in flagsArr) {
                if (!tmpList.contains(flag)) {
                    tmpList.add(flag)
                }
            }

            monitorFlags = tmpList
        }
    }

    /**
     * Prueft, ob alle uebergebenen Flags in der Liste des Abos enthalten sind.
     */
    fun areAllMonitorFlagsSet(flags: String): Boolean {
        // An empty query is always satisfied, even when monitorFlags is null.
        if (flags.isEmpty()) {
            return true
        }

        if (monitorFlags == null) {
            return false // Liste ist null => keine Flags gesetzt
        }

        val flagsUpper = flags.uppercase(Locale.ROOT)

        // Jedes Flag hier <= alle Flags in monitorFlags
        // flags = ""  && monitor = null => true
        // flags = "1" && monitor = null => false
        for (flagUpper in ByteArrayTools.toArray(flagsUpper, ",")) {

            var contains = false

            for (alreadyContainedFlag in monitorFlags!!) {

                if (alreadyContainedFlag == flagUpper) {
                    contains = true
                    break
                }
            }

            if (!contains) return false
        }

        return true
    }

    /**
     * Prueft, ob das Abo wenigstens 1 Flag enthaelt.
     */
    fun isAnyMonitorFlagSet(): Boolean {
        // A null list and an empty list both count as no flags set.
        return monitorFlags?.isNotEmpty() ?: false
    }

    val isPaused: Boolean
        /**
         * Gib zurück, ob das Abo vorübergehend pausiert ist oder nicht.
         *
         * @return true wenn Abo pausiert, sonst false.
         */
        get() = pauseLimit != null && pauseLimit!!.compareWith(DateTimeUtils.newDateTime(), false) > 0


    /**
     * This is true as soon as at least one of the weekday entries is set.
     */
    val isRepetitionSet: Boolean
        /**
         * @return boolean value to indicate if the subscription has any repetition or not
         */
        get() {
            for (aDay in selectedWeekdays) {
                if (aDay) return true
            }
            return false
        }


    /**
     * Entfernt die uebergebenen Flags aus der Liste des Abos.
     */
    fun removeMonitorFlags(flags: String) {

        // The getter returns a new copy on every call, so read it once. This local also allows the
        // null check to smart-cast.
        val _monitorFlags = monitorFlags

        if (!flags.isEmpty() && _monitorFlags != null) {

            val flagsArr = ByteArrayTools.toArray(flags.uppercase(Locale.ROOT), ",")

            val newList = Vector<String>()

            var flag: String
            var isElementInFlags: Boolean

            val len = _monitorFlags.size
            for (i in 0..<len) {

                isElementInFlags = false

                for (l in flagsArr.indices) {

                    flag = flagsArr[l]

                    if (_monitorFlags[i] == flag) {
                        isElementInFlags = true
                        break
                    }
                }

                if (!isElementInFlags) {
                    newList.add(_monitorFlags[i])
                }
            }

            // When every flag has been removed, the list becomes null rather than empty, which is
            // the same state as before any flag was added. For example, removing "a,b" from [A, B]
            // leaves null.
            monitorFlags = if (newList.isEmpty()) null else newList
        }
    }

    /**
     * Definiere mögliche, nicht triviale, Stati für Abos.
     */
    enum class Status {
        /** Default  */
        NONE,

        /** Abo ist ungültig.  */
        INVALID,

        /** Abo ist aktiv. */
        ACTIVE,

        /** Abo wird überwacht. */
        MONITORING,

        /** Überwachung des Abos beendet. */
        END_OF_MONITORING,

        /** Abo abgelaufen. */
        EXPIRED,

        /** Abo wurde vom Benutzer deaktiviert. */
        DEACTIVATED_BY_USER,

        NOT_MATCHING,

        /** Abo wurde vom Nutzer für den heutigen Tag stummgeschaltet  */
        SNOOZED_TODAY
    }

    companion object {
        /**
         * Der Intent-Name, in welchem die AboId (SID) als Extra abgespeichert wird.
         */
        @JvmField
        var INTENT_EXTRA_SID: String? = "sid"
    }
}
