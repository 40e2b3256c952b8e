/*
 * Deletes the connection_abo row whose id equals the bound value; because the query uses =, a null
 * id matches nothing.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.SharedSQLiteStatement

public class DeleteConnectionAboById(database: PushDatabase_Impl) :
    SharedSQLiteStatement(database) {
  public override fun createQuery(): String = "DELETE FROM connection_abo WHERE id = ?"
}
