/*
 * Opens the SQLite database rss.db at schema version 4 with the default cursor factory; its create
 * and upgrade hooks change nothing.
 */
package ellazo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class RssDatabaseHelper(context: Context) : SQLiteOpenHelper(context, "rss.db", null as SQLiteDatabase.CursorFactory?, 4) {
    override fun onCreate(database: SQLiteDatabase?) {}

    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}
}
