/*
 * Binds a ConnectionPushAbo to an insert-or-replace statement on connection_abo for Room's
 * EntityInsertionAdapter. createQuery supplies seventeen placeholders, and bind fills them in the
 * same order from the entity, turning complex fields into strings or longs through
 * ConnectionConverters and AboConverters. A null field or converter result is written as SQL NULL,
 * and booleans are written as 1 or 0.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.ConnectionPushAbo

public class InsertConnectionAbo(
  database: PushDatabase_Impl,
) : EntityInsertionAdapter<ConnectionPushAbo>(database) {
  /**
   * The position of each column here is the 1-based index its bind call uses, so adding, removing
   * or reordering a column means renumbering every later bind. On a uniqueness conflict, SQLite
   * deletes the old row and inserts this one.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `connection_abo` (`connection`,`reqParams`,`id`,`checksum`,`checksumAnyDay`,`isNavigationAbo`,`status`,`selectedWeekdays`,`partDescription`,`monitorFlags`,`endDate`,`subscribedChannelIds`,`noSound`,`pauseLimit`,`notifyDepartureWithoutRTMin`,`notifyLeadTime`,`notifyInitialDelay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  /**
   * Each nullable value is checked first because bindString and bindLong take non-null arguments;
   * a null value becomes bindNull at the same index.
   */
  public override fun bind(statement: SupportSQLiteStatement, entity: ConnectionPushAbo) {
    val connection: String? = ConnectionConverters.connectionToString(entity.connection)
    if (connection == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, connection)
    }
    val reqParams: String? =
        ConnectionConverters.connectionRequestParamsToString(entity.reqParams)
    if (reqParams == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, reqParams)
    }
    if (entity.id == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.id)
    }
    if (entity.checksum == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, entity.checksum!!)
    }
    if (entity.checksumAnyDay == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, entity.checksumAnyDay!!)
    }
    // SQLite has no boolean type, so true is bound as 1 and false as 0.
    val navigationAbo: Int = if (entity.isNavigationAbo) 1 else 0
    statement.bindLong(6, navigationAbo.toLong())
    val status: String? = AboConverters.statusToString(entity.status)
    if (status == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, status)
    }
    val weekdays: String? = AboConverters.weekdaysToString(entity.selectedWeekdays)
    if (weekdays == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, weekdays)
    }
    if (entity.partDescription == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, entity.partDescription!!)
    }
    val monitorFlags: String? = AboConverters.stringListToString(entity.monitorFlags)
    if (monitorFlags == null) {
      statement.bindNull(10)
    } else {
      statement.bindString(10, monitorFlags)
    }
    // Calendar fields go through myCalendarToTimestamp; a null result, such as a missing end date,
    // binds NULL at index 11.
    val endDate: Long? = ConnectionConverters.myCalendarToTimestamp(entity.endDate)
    if (endDate == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, endDate)
    }
    val channelIds: String? = AboConverters.stringListToString(entity.subscribedChannelIds)
    if (channelIds == null) {
      statement.bindNull(12)
    } else {
      statement.bindString(12, channelIds)
    }
    val noSound: Int = if (entity.noSound) 1 else 0
    statement.bindLong(13, noSound.toLong())
    val pauseLimit: Long? = ConnectionConverters.myCalendarToTimestamp(entity.pauseLimit)
    if (pauseLimit == null) {
      statement.bindNull(14)
    } else {
      statement.bindLong(14, pauseLimit)
    }
    // The last three fields are bound directly as longs with no null branch, so these columns
    // always get a value.
    statement.bindLong(15, entity.notifyDepartureWithoutRTMin.toLong())
    statement.bindLong(16, entity.notifyLeadTime.toLong())
    statement.bindLong(17, entity.notifyInitialDelay.toLong())
  }
}
