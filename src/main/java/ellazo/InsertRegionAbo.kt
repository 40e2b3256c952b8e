/*
 * Binds a RegionPushAbo to an insert-or-replace statement on region_abo for Room's
 * EntityInsertionAdapter. bind fills the fourteen placeholders in column order. Status, weekdays,
 * string lists and calendars go through AboConverters or ConnectionConverters, null results become
 * SQL NULL, and noSound becomes 1 or 0.
 */
package ellazo

import de.talnolor.data.push.PushDatabase_Impl
import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import de.talnolor.data.RegionPushAbo

public class InsertRegionAbo(
  database: PushDatabase_Impl,
) : EntityInsertionAdapter<RegionPushAbo>(database) {
  /**
   * Each bind index is the column's position in this list starting at 1, so regionId is 1 and
   * notifyInitialDelay is 14; a conflicting row is replaced whole.
   */
  public override fun createQuery(): String =
      "INSERT OR REPLACE INTO `region_abo` (`regionId`,`id`,`regionName`,`status`,`selectedWeekdays`,`partDescription`,`monitorFlags`,`endDate`,`subscribedChannelIds`,`noSound`,`pauseLimit`,`notifyDepartureWithoutRTMin`,`notifyLeadTime`,`notifyInitialDelay`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

  public override fun bind(statement: SupportSQLiteStatement, entity: RegionPushAbo) {
    // regionId is bound as a long with no null branch, so every row gets a numeric region id.
    statement.bindLong(1, entity.regionId.toLong())
    if (entity.id == null) {
      statement.bindNull(2)
    } else {
      statement.bindString(2, entity.id)
    }
    if (entity.regionName == null) {
      statement.bindNull(3)
    } else {
      statement.bindString(3, entity.regionName!!)
    }
    val status: String? = AboConverters.statusToString(entity.status)
    if (status == null) {
      statement.bindNull(4)
    } else {
      statement.bindString(4, status)
    }
    val weekdays: String? = AboConverters.weekdaysToString(entity.selectedWeekdays)
    if (weekdays == null) {
      statement.bindNull(5)
    } else {
      statement.bindString(5, weekdays)
    }
    if (entity.partDescription == null) {
      statement.bindNull(6)
    } else {
      statement.bindString(6, entity.partDescription!!)
    }
    val monitorFlags: String? = AboConverters.stringListToString(entity.monitorFlags)
    if (monitorFlags == null) {
      statement.bindNull(7)
    } else {
      statement.bindString(7, monitorFlags)
    }
    // A null endDate from the converter binds NULL at index 8.
    val endDate: Long? = ConnectionConverters.myCalendarToTimestamp(entity.endDate)
    if (endDate == null) {
      statement.bindNull(8)
    } else {
      statement.bindLong(8, endDate)
    }
    val channelIds: String? = AboConverters.stringListToString(entity.subscribedChannelIds)
    if (channelIds == null) {
      statement.bindNull(9)
    } else {
      statement.bindString(9, channelIds)
    }
    val noSound: Int = if (entity.noSound) 1 else 0
    statement.bindLong(10, noSound.toLong())
    val pauseLimit: Long? = ConnectionConverters.myCalendarToTimestamp(entity.pauseLimit)
    if (pauseLimit == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, pauseLimit)
    }
    // Indexes 12 to 14 take the three notify numbers directly as longs.
    statement.bindLong(12, entity.notifyDepartureWithoutRTMin.toLong())
    statement.bindLong(13, entity.notifyLeadTime.toLong())
    statement.bindLong(14, entity.notifyInitialDelay.toLong())
  }
}
