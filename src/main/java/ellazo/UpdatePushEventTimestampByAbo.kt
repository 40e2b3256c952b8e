/*
 * Copies received into timestamp for the push_event rows whose aboId IS the bound value, so a null
 * binding matches rows whose aboId is null.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class UpdatePushEventTimestampByAbo(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE push_event SET timestamp = received WHERE aboId IS ?"
}
