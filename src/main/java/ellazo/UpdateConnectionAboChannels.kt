/*
 * Sets subscribedChannelIds to the bound value on every connection_abo row, since the statement
 * has no WHERE clause.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class UpdateConnectionAboChannels(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE connection_abo SET subscribedChannelIds = ?"
}
