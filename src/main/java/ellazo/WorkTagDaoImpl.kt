/*
 * Reads and writes work tags through Room: a returns the distinct tags stored for one work spec
 * id, and b inserts one row per tag through the shared insertion adapter. Each nullable value is
 * bound in one of two branches, one for null and one for a string.
 */
package ellazo

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import android.database.Cursor
import androidx.work.impl.model.WorkTag

class WorkTagDaoImpl(
    val database: RoomDatabase
) : WorkTagDao {
    val insertAdapter = WorkTagInsertionAdapter(database)

    class WorkTagDeleteStatement(database: RoomDatabase) : SharedSQLiteStatement(database) {
        override fun b(): String {
            return "DELETE FROM worktag WHERE work_spec_id=?"
        }
    }

    class WorkTagInsertionAdapter(database: RoomDatabase) : EntityInsertionAdapter<WorkTag>(
        database
    ) {
        override fun b(): String {
            // OR IGNORE makes a conflicting row be skipped instead of failing the insert.
            return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        }

        /**
         * Binds tag to the first placeholder and work_spec_id to the second, matching the column
         * list.
         */
        override fun d(statement: SupportSQLiteStatement, entity: WorkTag) {
            if (entity.tag == null) {
                statement.i0(1)
            } else {
                statement.o(1, entity.tag)
            }
            if (entity.workSpecId == null) {
                statement.i0(2)
            } else {
                statement.o(2, entity.workSpecId)
            }
        }
    }

    init {
        WorkTagDeleteStatement(database)
    }

    override fun a(string: String?): ArrayList<String?> {
        val statement = RoomSQLiteQuery.e(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (string == null) {
            statement.i0(1)
        } else {
            statement.o(1, string)
        }
        database.b()
        val cursor: Cursor = h(database, statement, false)
        try {
            // A row with a null tag adds a null entry rather than being skipped.
            val list = ArrayList<String?>(cursor.count)
            while (cursor.moveToNext()) {
                val item: String? =
                    if (cursor.isNull(0)) {
                    null
                } else {
                    cursor.getString(0)}
                list.add(item)
            }
            return list
        } finally {
            // Runs even when reading fails, so the cursor is closed and f runs on the query in
            // every case.
            cursor.close()
            statement.f()
        }
    }

    public override fun b(id: String, tags: Set<String>) {
        // Each tag is inserted separately; an empty set writes nothing.
        for (name in tags) {
            insertWorkTag(WorkTag(name, id))
        }
    }

    fun insertWorkTag(tag: WorkTag) {
        database.b()
        database.c()
        try {
            insertAdapter.e(tag)
            database.q()
        } finally {
            database.l()
        }
    }
}
