/*
 * Fills the Room tables from the "push" preference map when the database is first created. Each
 * subscription id becomes one row in a table picked by which keys it has, followed by its stored
 * push events.
 */
package ellazo

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.ContentValues
import de.talnolor.utils.ByteArrayTools

/**
 * Only onCreate is overridden, so this migration runs just on creation and not on open.
 */
class DatabaseMigration : RoomDatabase.Callback() {
    override fun onCreate(db: SupportSQLiteDatabase) {
        // Reads the old "push" preference map into the new tables.
        val rmsMap = PreferenceStore.getStore("push")
        // Any exception, such as a NumberFormatException from a malformed count or time, silently
        // ends the loop and skips the remaining ids.
        try {
            // One ContentValues is reused for every id and cleared each pass so keys from a
            // previous subscription type do not carry over.
            val cv = ContentValues()
            val pushEventCv = ContentValues()
            // push event ids run on across all subscriptions
            var eventId = 0
            // IDLIST holds the ids separated by commas.
            for (id in ByteArrayTools.toArray(rmsMap["IDLIST"], ",")) {
                cv.clear()
                cv.put("id", id)
                cv.put("status", rmsMap["$id.status"])
                cv.put("selectedWeekdays", rmsMap["$id.SELECTEDWEEKDAYS"])
                cv.put("partDescription", rmsMap["$id.PARTDESC"])
                // The separator is switched from comma to semicolon, so "a,b" becomes "a;b".
                cv.put("monitorFlags", rmsMap["$id.MONITORFLAGS"]?.replace(",", ";"))
                cv.put("subscribedChannelIds", rmsMap["$id.SUBSCRIBEDCHANNELS"] ?: "")
                // Stored only as true when the value is exactly "1".
                cv.put("noSound", "1" == rmsMap["$id.NOSOUND"])
                cv.put("pauseLimit", rmsMap["$id.PAUSE"]?.toInt())
                // A missing value is written as -1 rather than null.
                cv.put("notifyDepartureWithoutRTMin", rmsMap["$id.NO_RT_INFO_MSG"]?.toInt() ?: -1)
                cv.put("notifyLeadTime", rmsMap["$id.LEADTIME"]?.toInt() ?: -1)
                cv.put("notifyInitialDelay", rmsMap["$id.INITIALDELAY"]?.toInt() ?: -1)
                // The first present key in the order CONNECTION, RP, JOURNEY, REGION decides the
                // table, so an id with both CONNECTION and RP goes to connection_abo with its
                // reqParams, and an id with none of them gets no subscription row.
                when {
                    rmsMap["$id.CONNECTION"] != null -> {
                        cv.put("connection", rmsMap["$id.CONNECTION"])
                        cv.put("reqParams", rmsMap["$id.RP"])
                        cv.put("checksum", rmsMap["$id.CHECKSUM"])
                        cv.put("checksumAnyDay", rmsMap["$id.CHECKSUMANYDAY"])
                        cv.put("isNavigationAbo", "1" == rmsMap["$id.NAVIGATIONABO"])
                        db.insert("connection_abo", 5, cv)
                    }
                    rmsMap["$id.RP"] != null -> {
                        cv.put("reqParams", rmsMap["$id.RP"])
                        db.insert("interval_abo", 5, cv)
                    }
                    rmsMap["$id.JOURNEY"] != null -> {
                        cv.put("journey", rmsMap["$id.JOURNEY"])
                        cv.put("journeyDepartureLocation", rmsMap["$id.STARTSTATION"])
                        cv.put("journeyArrivalLocation", rmsMap["$id.DESTINATIONSTATION"])
                        cv.put("journeyDepartureTime", rmsMap["$id.JNYSTARTTIME"]?.toLong())
                        cv.put("journeyArrivalTime", rmsMap["$id.JNYDESTTIME"]?.toLong())
                        db.insert("journey_abo", 5, cv)
                    }
                    rmsMap["$id.REGION"] != null -> {
                        cv.put("regionId", rmsMap["$id.REGION"])
                        cv.put("regionName", rmsMap["$id.REGIONNAME"])
                        db.insert("region_abo", 5, cv)
                    }
                }
                // A missing COUNT means no events, and all events of one subscription share its
                // single TIMESTAMP.
                val count = rmsMap["$id.COUNT"]?.toInt() ?: 0
                val timestamp = rmsMap["$id.TIMESTAMP"]?.toLong()
                // With COUNT "2" this reads RECEIVED.0/MESSAGE.0 and RECEIVED.1/MESSAGE.1.
                for (i in 0 until count) {
                    pushEventCv.clear()
                    pushEventCv.put("id", eventId++)
                    pushEventCv.put("aboId", id)
                    pushEventCv.put("received", rmsMap["$id.RECEIVED.$i"]?.toLong())
                    pushEventCv.put("message", rmsMap["$id.MESSAGE.$i"])
                    pushEventCv.put("timestamp", timestamp)
                    db.insert("push_event", 5, pushEventCv)
                }
            }
        } catch (t: Throwable) {
            // do nothing
        }
    }
}
