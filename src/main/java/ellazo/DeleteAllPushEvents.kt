/*
 * Shared Room statement that deletes every push_event row, since the query has no WHERE clause.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class DeleteAllPushEvents(database: PushDatabase_Impl) : SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM push_event"
}
