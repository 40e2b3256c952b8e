/*
 * Sets subscribedChannelIds on the journey_abo rows whose id matches the second parameter; IS lets
 * a null id match rows whose id is null.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class UpdateJourneyAboChannelsById(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE journey_abo SET subscribedChannelIds = ? WHERE id is ?"
}
