/*
 * Deletes every push_event row whose aboId equals the bound value; with =, a null binding deletes
 * no rows.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class DeletePushEventsByAbo(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM push_event WHERE aboId = ?"
}
