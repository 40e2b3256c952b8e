/*
 * Sets pauseLimit on the interval_abo rows whose id IS the second parameter, so a bound null id
 * matches rows whose id is null.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class UpdateIntervalAboPauseLimit(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE interval_abo SET pauseLimit = ? WHERE id IS ?"
}
