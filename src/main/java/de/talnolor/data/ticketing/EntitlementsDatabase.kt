/*
 * Room database over the entitlementMeta and entitlementContent tables, handed out as one
 * process-wide instance by getInstance. That instance is built lazily with double-checked locking
 * and carries a creation callback. When the database file is first created, the callback reads a
 * JSON array from the encrypted "tickets" preferences. It writes each element as a meta row, using
 * its array position as sortingIndex, and also as a content row when the element has a
 * ticketObject. It then clears the preference entry. Of the two field helpers, one encrypts the
 * value before storing it and the other stores it as is.
 */
package de.talnolor.data.ticketing

import android.content.ContentValues
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken
import ellazo.CryptoUtil
import ellazo.EntitlementConverters
import ellazo.EntitlementDao
import ellazo.EntitlementDisplayState
import ellazo.PreferenceStore
import ellazo.TicketOption

/**
 * EntitlementConverters turn the option list and the display state into TEXT column values, and
 * the creation callback calls the same converters by hand.
 */
@TypeConverters(EntitlementConverters::class)
@Database(entities = [EntitlementMeta::class, EntitlementContent::class], version = 1)
abstract class EntitlementsDatabase : RoomDatabase() {
    abstract fun getEntitlementDao(): EntitlementDao

    companion object EntitlementsDatabaseHelper {
        /**
         * Volatile, so a thread that reads it outside the lock in getInstance sees a fully
         * published instance.
         */
        @Volatile
        private var instance: EntitlementsDatabase? = null

        // when the database is created, the ticket data of the encrypted "tickets" map is moved into its tables
        val migration = object : RoomDatabase.Callback() {
            // Runs only when the database file is created, not on later opens. A missing
            // ticketData entry leaves both tables empty. Array positions become sortingIndex, so
            // the first ticket gets 0 and the second gets 1.
            override fun onCreate(db: SupportSQLiteDatabase) {
                // Both value sets are reused for every element and cleared first, so no column
                // carries over from the previous ticket.
                val contentValues = ContentValues()
                val contentValues2 = ContentValues()
                val gson = GsonBuilder().create()
                val storage = PreferenceStore.openEncryptedPrefs("tickets")
                storage.getString("ticketData")?.let { ticketData ->
                    gson.fromJson(ticketData, JsonArray::class.java)?.forEachIndexed { index, element ->
                        val jsonObject = element.asJsonObject

                        // only migrate content values if actual content exists
                        if (jsonObject.has("ticketObject")) {
                            contentValues.clear()
                            // The content key and the meta id both go through putJsonField, so the
                            // id is passed to CryptoUtil.encrypt for each table.
                            putJsonField(contentValues, jsonObject, "id", "entitlementId")
                            putJsonField(contentValues, jsonObject, "ticketObject", "value")
                            db.insert("entitlementContent", 5, contentValues)
                        }

                        contentValues2.clear()
                        putJsonField(contentValues2, jsonObject, "id", null)
                        contentValues2.put("sortingIndex", index)
                        // Raw fields are copied as strings. A key that is absent from the JSON
                        // puts null into its column.
                        putRawField(contentValues2, jsonObject, "name", null)
                        putRawField(contentValues2, jsonObject, "info", null)
                        putRawField(contentValues2, jsonObject, "price", null)
                        putRawField(contentValues2, jsonObject, "providerIconUrl", null)
                        putJsonField(contentValues2, jsonObject, "loadURL", null)
                        putRawField(contentValues2, jsonObject, "errorURL", null)
                        // Some keys are renamed on the way: ticketObjectType goes into
                        // entitlementObjectType, and status goes into loadingState.
                        putRawField(contentValues2, jsonObject, "ticketObjectType", "entitlementObjectType")
                        putRawField(contentValues2, jsonObject, "status", "loadingState")
                        putRawField(contentValues2, jsonObject, "httpStatus", null)
                        putRawField(contentValues2, jsonObject, "purchasedAt", null)
                        putRawField(contentValues2, jsonObject, "validFrom", null)
                        putRawField(contentValues2, jsonObject, "validUntil", null)
                        putRawField(contentValues2, jsonObject, "entitlementStatus", null)
                        putRawField(contentValues2, jsonObject, "bookingId", null)
                        // ticketOptions is read as a TicketOption array through a tree reader. If
                        // the key is missing, an empty list is converted instead, so the column
                        // still gets a value.
                        contentValues2.put(
                            "entitlementOptions",
                            EntitlementConverters().fromEntitlementOptions(
                                (jsonObject["ticketOptions"]?.asJsonArray?.let {
                                    gson.fromJson(JsonTreeReader(it), TypeToken.getArray(TicketOption::class.java))
                                } as Array<TicketOption>? ?: emptyArray()).toList()
                            )
                        )
                        contentValues2.put(
                            "displayState",
                            EntitlementConverters().fromDisplayState(
                                gson.fromJson(
                                    jsonObject["displayState"]?.asJsonObject,
                                    EntitlementDisplayState::class.java
                                )
                            )
                        )
                        db.insert("entitlementMeta", 5, contentValues2)
                    }
                }
                // Cleared only after every element has been inserted, so the preference entry no
                // longer holds the migrated data.
                storage.putString("ticketData", null)
            }
        }

        /**
         * The unlocked read serves the common case. The second check inside the lock returns an
         * instance that another thread built while this one was waiting.
         */
        fun getInstance(context: Context): EntitlementsDatabase {
            return instance ?: synchronized(this) {
                instance?.let { return it }
                // Only the application context is handed to Room, so the singleton keeps no
                // reference to a shorter-lived context.
                val applicationContext = context.applicationContext
                Room.databaseBuilder<EntitlementsDatabase>(
                    applicationContext,
                    EntitlementsDatabase::class.java, "haf-entitlement-database"
                )
                    .addCallback(migration)
                    .build()
                    .also { instance = it }
            }
        }

        /**
         * Example: key "id" with columnName "entitlementId" stores CryptoUtil.encrypt of the id
         * under entitlementId. A null columnName reuses the JSON key as the column name. Gson's
         * asString throws on a JSON object.
         */
        private fun putJsonField(values: ContentValues, jsonObject: JsonObject, key: String, columnName: String?) {
            values.put(
                columnName ?: key,
                jsonObject[key]?.asString?.let(CryptoUtil::encrypt)
            )
        }

        /**
         * Same mapping as putJsonField but without encryption. Numeric JSON values are stored in
         * their string form.
         */
        private fun putRawField(values: ContentValues, jsonObject: JsonObject, key: String, columnName: String?) {
            values.put(
                columnName ?: key,
                jsonObject[key]?.asString
            )
        }
    }
}
