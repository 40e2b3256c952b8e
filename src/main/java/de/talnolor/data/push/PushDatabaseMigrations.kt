/*
 * Defines the single migration from schema version 1 to 2, which rewrites stored day-based values
 * in place and leaves the table structure unchanged. The offset is computed once, when the
 * migration object is created, and written into each UPDATE as a literal.
 */
package de.talnolor.data.push

import de.talnolor.data.Timestamp
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class PushDatabaseMigrations {
    companion object {
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // Difference in daysSince1980 between a default Timestamp and Timestamp(0). For
            // example, if that difference were 5, an endDate of 100 becomes 95, while NULL columns
            // stay NULL because SQL arithmetic on NULL yields NULL.
            val daysOffset = Timestamp(0).let { timestamp ->
                Timestamp().daysSince1980() - timestamp.daysSince1980()
            }
            // Shifts all stored day values by daysOffset; failures are ignored
            override fun migrate(database: SupportSQLiteDatabase) {
                // If one UPDATE throws, the statements after it in this block are not run, and the
                // migration still returns normally.
                runCatching {
                    database.execSQL(
                        "UPDATE connection_abo SET " +
                                "endDate = endDate - $daysOffset, " +
                                "pauseLimit = pauseLimit - $daysOffset"
                    )
                    database.execSQL(
                        "UPDATE interval_abo SET " +
                                "endDate = endDate - $daysOffset, " +
                                "pauseLimit = pauseLimit - $daysOffset"
                    )
                    database.execSQL(
                        "UPDATE journey_abo SET " +
                                "endDate = endDate - $daysOffset, " +
                                "pauseLimit = pauseLimit - $daysOffset, " +
                                "journeyDepartureTime = journeyDepartureTime - $daysOffset, " +
                                "journeyArrivalTime = journeyArrivalTime - $daysOffset"
                    )
                    database.execSQL(
                        "UPDATE region_abo SET " +
                                "endDate = endDate - $daysOffset, " +
                                "pauseLimit = pauseLimit - $daysOffset"
                    )
                    database.execSQL(
                        "UPDATE push_event SET " +
                                "received = received - $daysOffset, " +
                                "timestamp = timestamp - $daysOffset"
                    )

                }
            }
        }
    }
}
