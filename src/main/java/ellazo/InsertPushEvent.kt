/*
 * Binds a PushEvent to an insert-or-replace statement on push_event. aboId and message are bound
 * as strings, and received and timestamp are bound as longs via myCalendarToTimestamp, with null
 * values bound as NULL.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.PushEvent

public class InsertPushEvent(
  database: PushDatabase_Impl,
) : EntityInsertionAdapter<PushEvent>(database) {
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `push_event` (`aboId`,`received`,`message`,`id`,`timestamp`) VALUES (?,?,?,nullif(?, 0),?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: PushEvent) {
    if (entity.aboId == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, entity.aboId)
    }
    val received: Long? = ConnectionConverters.myCalendarToTimestamp(entity.received)
    if (received == null) {
      statement.bindNull(2)
    } else {
      statement.bindLong(2, received)
    }
    if (entity.message == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.message)
    }
    // The query wraps this placeholder in nullif(?, 0), so an id of 0 is written as NULL while,
    // for example, an id of 5 is written as 5.
    statement.bindLong(4, entity.id.toLong())
    val timestamp: Long? = ConnectionConverters.myCalendarToTimestamp(entity.timestamp)
    if (timestamp == null) {
      statement.bindNull(5)
    } else {
      statement.bindLong(5, timestamp)
    }
  }
}
