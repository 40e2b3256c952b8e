/*
 * Shared Room statement that deletes every connection_abo row, since the query has no WHERE
 * clause.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class DeleteAllConnectionAbos(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM connection_abo"
}
