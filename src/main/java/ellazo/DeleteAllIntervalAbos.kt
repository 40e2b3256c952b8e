/*
 * Shared Room statement that deletes every interval_abo row, since the query has no WHERE clause.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class DeleteAllIntervalAbos(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM interval_abo"
}
