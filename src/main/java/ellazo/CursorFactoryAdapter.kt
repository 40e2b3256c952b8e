/*
 * Lets a Kotlin function act as an SQLiteDatabase.CursorFactory: each newCursor call passes its
 * four arguments unchanged to the stored function and returns the cursor that function produces.
 */
package ellazo

import android.database.Cursor
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery

class CursorFactoryAdapter(
    private val cursorFunction: (
        database: SQLiteDatabase,
        driver: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ) -> Cursor
) : SQLiteDatabase.CursorFactory {
    override fun newCursor(
        database: SQLiteDatabase,
        driver: SQLiteCursorDriver,
        editTable: String?,
        query: SQLiteQuery
    ): Cursor {
        return cursorFunction(database, driver, editTable, query)
    }
}
