/*
 * Copies received into timestamp on every push_event row, since the statement has no WHERE clause.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class UpdateAllPushEventTimestamps(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "UPDATE push_event SET timestamp = received"
}
