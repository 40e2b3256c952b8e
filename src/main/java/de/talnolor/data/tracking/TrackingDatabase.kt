/*
 * Gives one process-wide Room database for tracking events, built on the first request with the
 * DatabaseMigration callback attached.
 */
package de.talnolor.data.tracking

import android.content.Context
import ellazo.DatabaseMigration
import androidx.room.Room
import androidx.room.RoomDatabase
import ellazo.TrackingDao

abstract class TrackingDatabase : RoomDatabase() {

    abstract fun trackingDao(): TrackingDao

    companion object {
        @Volatile
        private var INSTANCE: TrackingDatabase? = null

        fun getInstance(context: Context): TrackingDatabase {
            // The unlocked read is the fast path. The second null check inside the lock stops two
            // threads that both saw null from building two databases. Using applicationContext
            // keeps the singleton from holding on to a shorter-lived context.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    TrackingDatabase::class.java,
                    "haf-tracking-database",
                )
                    .addCallback(DatabaseMigration())
                    .build().also {
                        INSTANCE = it
                    }
            }
        }
    }
}
