/*
 * Room database for channels and items, handed out as one shared instance that getInstance builds
 * lazily under a lock. Building it registers a callback that copies legacy rsschannels rows into
 * channel when the file is first created. It also registers two migrations that Room applies in
 * version order to older files.
 */
package de.talnolor.data.rss

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import ellazo.RssDatabaseHelper
import androidx.room.Room
import androidx.room.RoomDatabase
import ellazo.RssDao
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class RssDatabase : RoomDatabase() {
    abstract fun channelDao(): RssDao

    class DatabaseProvider {
        // Copies the channels of the legacy rsschannels table into the newly created database
        class LegacyChannelImporter(val context: Context) : RoomDatabase.Callback() {
            /**
             * Room calls this only when it creates the database file, so the legacy copy is
             * skipped for files that already exist or are migrated.
             */
            override fun onCreate(db: SupportSQLiteDatabase) {
                val supportOpenHelper = RssDatabaseHelper(context.applicationContext)
                // Any exception while reading or inserting is caught here, so the copy simply
                // ends, keeping the rows inserted so far.
                runCatching {
                    val helper = supportOpenHelper.readableDatabase
                    // Columns are read by position in this select list; index 7, autoSubscribed,
                    // is selected but not copied.
                    val cursor = helper.rawQuery(
                        "SELECT id, name, url, pubdate, list_position, subscribable, automatic_display, autoSubscribed, hasSubscribed , pushId, description FROM rsschannels",
                        null
                    )
                    cursor.use {
                        val values = ContentValues()
                        while (cursor.moveToNext()) {
                            values.clear()
                            values.put("id", cursor.getString(0))
                            values.put("name", cursor.getString(1))
                            values.put("url", cursor.getString(2))
                            values.put("publishDate", cursor.getInt(3))
                            values.put("listPosition", cursor.getInt(4))
                            // Legacy integer flags become booleans: 0 maps to false, and any other
                            // value, such as 1 or 2, maps to true.
                            values.put("subscribable", cursor.getInt(5) != 0)
                            values.put("automaticDisplay", cursor.getInt(6) != 0)
                            values.put("hasSubscribed", cursor.getInt(8) != 0)
                            values.put("pushId", cursor.getString(9))
                            values.put("description", cursor.getString(10))
                            // With REPLACE, a later legacy row with the same id overwrites the
                            // earlier one, since id is the channel key.
                            db.insert(
                                "channel",
                                SQLiteDatabase.CONFLICT_REPLACE,
                                values)
                        }
                    }
                }
                // the legacy database is read once: close it, also when it has no channel table
                supportOpenHelper.close()
            }
        }

        fun getInstance(context: Context): RssDatabase {
            val importer = LegacyChannelImporter(context)
            // Double check: a second caller that waited on the lock reads instance again and
            // reuses the database built by the first caller.
            return instance ?: synchronized(this) {
                // Because the lambda is inline, this return leaves getInstance directly with the
                // instance stored meanwhile.
                instance?.let { return it }
                val builder = Room.databaseBuilder(context.applicationContext, RssDatabase::class.java, "haf-rss-database")
                builder.addCallback(importer)
                builder.addMigrations(migration12)
                builder.addMigrations(migration23)
                builder.build().also { instance = it }
            }
        }
    }

    companion object {
        /**
         * Volatile makes a database assigned under the lock visible to threads that read it on the
         * unlocked fast path.
         */
        @Volatile var instance: RssDatabase? = null

        val provider = DatabaseProvider()

        val migration12 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    database.execSQL("DELETE FROM item WHERE id = ''")
                    // Each item id becomes id, then ':', then channelId, so id 42 in channel news
                    // becomes 42:news; rows with an empty id are deleted first.
                    database.execSQL("UPDATE item SET id = id || ':' || channelId")
                }
            }
        }
        val migration23 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                runCatching {
                    // The table is rebuilt by rename, create, copy and drop rather than altered in
                    // place.
                    database.execSQL("ALTER TABLE channel RENAME to channel_backup")
                    database.execSQL("CREATE TABLE IF NOT EXISTS `channel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `link` TEXT, `subscribable` INTEGER NOT NULL, `automaticDisplay` INTEGER NOT NULL, `description` TEXT, `publishDate` INTEGER NOT NULL, `listPosition` INTEGER NOT NULL, `pushId` TEXT NOT NULL, `hasSubscribed` INTEGER NOT NULL, `image_url` TEXT, `image_externalUrl` TEXT, `image_data` BLOB, PRIMARY KEY(`id`))")
                    // The INSERT names no target columns, so the SELECT order must match the
                    // CREATE column order exactly.
                    database.execSQL("INSERT INTO channel SELECT id, name, url, link, subscribable, automaticDisplay, description, publishDate, listPosition, pushId, hasSubscribed, image_url, image_externalUrl, image_data FROM channel_backup")
                    database.execSQL("DROP TABLE channel_backup")
                }
            }
        }
    }
}
