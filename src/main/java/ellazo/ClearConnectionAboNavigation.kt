/*
 * Room shared statement that clears isNavigationAbo on connection_abo rows; IS lets a bound null
 * id match rows whose id is null.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class ClearConnectionAboNavigation(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String =
      "UPDATE connection_abo SET isNavigationAbo = 0 WHERE id IS ?"
}
