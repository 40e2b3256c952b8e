/*
 * Provides one process-wide Room database for push subscriptions and events, built lazily on the
 * first getInstance call with a callback and the version 1 to 2 migration; getPushDao exposes the
 * data access object.
 */
package de.talnolor.data.push

import android.content.Context
import ellazo.DatabaseMigration
import ellazo.PushAboRepository
import androidx.room.Room
import androidx.room.RoomDatabase

abstract class PushDatabase : RoomDatabase() {

    abstract fun getPushDao(): PushAboRepository

    companion object {

        @Volatile
        private var instance: PushDatabase? = null

        fun getInstance(context: Context): PushDatabase =
            instance ?: synchronized(this) {
                // Checked again under the lock so a thread that waited while another built the
                // database returns that instance instead of building a second one.
                instance?.let { return@synchronized it }
                val dbBuilder = Room
                    .databaseBuilder(
                        context.applicationContext,
                        PushDatabase::class.java,
                        "haf-push-database"
                    )
                    .addCallback(DatabaseMigration())

                dbBuilder.addMigrations(PushDatabaseMigrations.MIGRATION_1_2)

                val database = dbBuilder.build()

                instance = database
                database
            }
    }
}
