/*
 * Binds an IntervalPushAbo to an insert-or-replace statement on interval_abo for Room's
 * EntityInsertionAdapter. bind fills the thirteen placeholders in createQuery in the same order.
 * Converters turn the request parameters, status, weekdays, lists and calendars into strings or
 * longs, and any null result is written as SQL NULL.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.IntervalPushAbo

public class InsertIntervalAbo(
  database: PushDatabase_Impl,
) : EntityInsertionAdapter<IntervalPushAbo>(database) {
  /**
   * Bind indexes follow this column list starting at 1, so reqParams is index 1 and id is index 2;
   * a column change shifts every later index. A row that conflicts on a unique key is replaced.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `interval_abo` (`reqParams`,`id`,`status`,`selectedWeekdays`,`partDescription`,`monitorFlags`,`endDate`,`subscribedChannelIds`,`noSound`,`pauseLimit`,`notifyDepartureWithoutRTMin`,`notifyLeadTime`,`notifyInitialDelay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: IntervalPushAbo) {
    val reqParams: String? =
        ConnectionConverters.connectionRequestParamsToString(entity.reqParams)
    if (reqParams == null) {
      statement.bindNull(1)
    } else {
      statement.bindString(1, reqParams)
    }
    if (entity.id == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.id)
    }
    val status: String? = AboConverters.statusToString(entity.status)
    if (status == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, status)
    }
    val weekdays: String? = AboConverters.weekdaysToString(entity.selectedWeekdays)
    if (weekdays == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, weekdays)
    }
    if (entity.partDescription == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, entity.partDescription!!)
    }
    val monitorFlags: String? = AboConverters.stringListToString(entity.monitorFlags)
    if (monitorFlags == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, monitorFlags)
    }
    val endDate: Long? = ConnectionConverters.myCalendarToTimestamp(entity.endDate)
    if (endDate == null) {
      statement.bindNull(7)
    } else {
      statement.bindLong(7, endDate)
    }
    val channelIds: String? = AboConverters.stringListToString(entity.subscribedChannelIds)
    if (channelIds == null) {
      statement.bindNull(8)
    } else {
      statement.bindString(8, channelIds)
    }
    // noSound is stored as 1 for true and 0 for false.
    val noSound: Int = if (entity.noSound) 1 else 0
    statement.bindLong(9, noSound.toLong())
    val pauseLimit: Long? = ConnectionConverters.myCalendarToTimestamp(entity.pauseLimit)
    if (pauseLimit == null) {
      statement.bindNull(10)
    } else {
      statement.bindLong(10, pauseLimit)
    }
    // These three numbers are always bound as longs, at indexes 11 to 13.
    statement.bindLong(11, entity.notifyDepartureWithoutRTMin.toLong())
    statement.bindLong(12, entity.notifyLeadTime.toLong())
    statement.bindLong(13, entity.notifyInitialDelay.toLong())
  }
}
