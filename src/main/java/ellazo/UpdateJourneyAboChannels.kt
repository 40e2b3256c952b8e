/*
 * Sets subscribedChannelIds to the bound value on every journey_abo row, since there is no WHERE
 * clause.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class UpdateJourneyAboChannels(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE journey_abo SET subscribedChannelIds = ?"
}
