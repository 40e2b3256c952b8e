/*
 * Converts booking groups into tariff objects and computes times, indices and checksums over
 * connections, their sections and stops. Times are integers whose last two digits are minutes and
 * the two before them hours; toMinutes also reads the digits above those as days. In stop time
 * fields, -1 marks a missing value: getBoardingIndex fills such gaps and getArrivalTime builds on
 * it. computeChecksum folds each journey section into one running value and prints it as eight
 * uppercase hex digits. The search helpers return an index and fall back to 0 or -1 when nothing
 * matches.
 */
package ellazo

import de.talnolor.data.Stop
import de.talnolor.data.TalnolorDataTypes.ConnectionChecksumType
import de.talnolor.data.StopSequence
import de.talnolor.data.TariffBookingObject
import de.talnolor.data.TariffBookingObjectGroup
import de.talnolor.data.TariffFarePrice
import de.talnolor.data.TariffSpatialFareValidity
import de.talnolor.data.TariffTemporalFareValidity
import de.talnolor.data.TicketNote
import de.talnolor.data.Timestamp
import java.util.Locale

object ChecksumUtil {
    @JvmStatic
    fun convertBookingGroup(bookingObjectGroup: HciBookingObjectGroup): TariffBookingObjectGroup {
        // Child groups are converted recursively before their parent is built, so the tree keeps
        // its shape and order.
        val childGroups = bookingObjectGroup.bookingObjectGroups.map { childGroup -> convertBookingGroup(childGroup) }.toList()
        // Each optional part of a booking object becomes its tariff counterpart only when present;
        // an absent part stays null.
        return TariffBookingObjectGroup(
            childGroups,
            bookingObjectGroup.bookingObjects.map { bookingObject ->
                TariffBookingObject(
                    bookingObject.fareProperties?.let { fareProperties ->
                        TicketNote(fareProperties.properties)
                    },
                    bookingObject.farePrice?.let { farePrice ->
                        TariffFarePrice(farePrice.price, farePrice.currency)
                    },
                    bookingObject.fareValidity?.let { fareValidity ->
                        TariffSpatialFareValidity(
                            originStation = fareValidity.origin,
                            destinationStation = fareValidity.destination,
                            vList = fareValidity.via
                        )
                    },
                    bookingObject.temporalFareValidity?.let { temporalFareValidity ->
                        TariffTemporalFareValidity(temporalFareValidity.beginDate, temporalFareValidity.beginTime)
                    },
                    bookingObject.name,
                    bookingObject.description,
                    bookingObject.detailText,
                    bookingObject.infoText,
                    bookingObject.note,
                    bookingObject.reference
                )
            }.toList(),
            bookingObjectGroup.name,
            bookingObjectGroup.description,
            bookingObjectGroup.additionalInfo
        )
    }

    @JvmStatic
    fun getArrivalTime(connection: Connection): Timestamp {
        // The arrival stop's real-time arrival is preferred, with the fallbacks of
        // getBoardingIndex, and the result is set on the connection's departure date.
        val boardingIndex = getBoardingIndex(connection.getArrivalStop(), false)
        return connection.getDepartureDate().withTime(boardingIndex)
    }

    // Mixes the departure and arrival minutes, station numbers and train name characters of every journey section into a 32-bit value
    @JvmStatic
    fun computeChecksum(connection: Connection, type: ConnectionChecksumType): String {
        // Only JourneyCardData sections change the running value, so a connection without any
        // yields "00000000_3".
        var checksum: Long = 0
        for (i in 0 until connection.getSectionCount()) {
            val section = connection.getSection(i)
            if (section is JourneyCardData) {
                // The day comes from the connection's departure date and is the same for every
                // section; ANYDAY sets it to 0 so the date has no effect.
                var day = connection.getDepartureDate().daysSince1980()
                if (type == ConnectionChecksumType.ANYDAY) {
                    day = 0
                }
                val departureTime = section.getDeparture().departureTime
                // This converts the time to minutes: 0830 gives 30 + 8 * 60 = 510.
                val departureMinutes: Long = (departureTime % 100 + departureTime / 100 * 60).toLong()
                val dayMinutes = day * 1440L
                val combined = departureMinutes + dayMinutes + checksum
                val arrivalTime = section.getArrival().arrivalTime
                // The low 16 bits of combined move up and bits 16 to 31 move down. With checksum
                // 0, day 0 and departure 510 (0x1FE), combined becomes 0x01FE0000; an arrival of
                // 0915 (555, 0x22B) makes mixed 0x01FE022B.
                val mixed = arrivalTime % 100 + arrivalTime / 100 * 60 + dayMinutes +
                    (((0xffff0000L and combined) shr 16) + ((combined and 0xffffL) shl 16))
                // Bytes swap within each 16-bit half and bits above 32 are dropped, so 0x01FE022B
                // becomes 0xFE012B02, and then both station numbers are added.
                checksum = ((0xff000000L and mixed) shr 8) + ((0xff0000L and mixed) shl 8) +
                    ((0xff00L and mixed) shr 8) + ((mixed and 0xffL) shl 8) +
                    section.getDeparture().location.stationNumber +
                    section.getArrival().location.stationNumber
                if (type != ConnectionChecksumType.NOTRAINNAME) {
                    val trainName = section.getName()
                    // The weight rises only for non-space characters, so "IC 5" adds 73 * 1 + 67 *
                    // 2 + 53 * 3 = 366.
                    var weight = 1
                    for (index in 0 until trainName.length) {
                        if (trainName[index] != ' ') {
                            checksum += (trainName[index].code * weight).toLong()
                            weight++
                        }
                    }
                }
            }
        }
        // Only the low 32 bits are printed. toHexString drops leading zeros, so the padding
        // restores eight digits: 0x1A2B becomes "00001A2B_3".
        val hexString = Integer.toHexString((0xffffffffL and checksum).toInt())
        return ("00000000".substring(0, 8 - hexString.length) +
            hexString)
            .toUpperCase(Locale.ROOT) + "_3"
    }

    @JvmStatic
    fun findSectionAfterTime(connections: ConnectionList, time: Timestamp): Int {
        // Connections are scanned in list order and compared by day first, then by the value from
        // getHourMinuteValue.
        val day = time.daysSince1980()
        val minutes = time.getHourMinuteValue()
        for (index in 0 until connections.getConnectionCount()) {
            val connection = connections.getConnection(index)
            val connectionDay = connection.getDepartureDate().daysSince1980()
            // A connection on a later day matches at once, whatever its time; connections on
            // earlier days are skipped.
            if (connectionDay > day) {
                return index
            }
            // On the same day, the later of the real-time and planned departure is compared, so a
            // delayed departure at or after the given time still matches.
            if (connectionDay < day) {
                continue
            } else if (Math.max(
                    connection.getDepartureStop().rtDepartureTime,
                    connection.getDepartureStop().departureTime
                ) >= minutes
            ) {
                return index
            }
        }
        // An empty list or no match also returns 0, the same as a match at index 0.
        return 0
    }

    @JvmStatic
    fun findFirstTrainSection(connection: Connection): Int {
        for (i in 0 until connection.getSectionCount()) {
            if (connection.getSection(i) is JourneyCardData) {
                return i
            }
        }
        // Returns -1 when no section is JourneyCardData, including when there are no sections.
        return -1
    }

    @Deprecated("")
    @JvmStatic
    fun findTrainSectionRange(connection: Connection): IntArray? {
        val findFirstTrainSection = findFirstTrainSection(connection)
        // Walks back from the last section to the last JourneyCardData and ends at -1 when there
        // is none.
        var sectionCount = connection.getSectionCount() - 1
        while (true) {
            if (sectionCount < 0) {
                sectionCount = -1
                break
            } else if (connection.getSection(sectionCount) is JourneyCardData) {
                break
            } else {
                sectionCount += -1
            }
        }
        // Both indices are -1 exactly when no journey section exists. Otherwise walk, train, walk,
        // train, walk gives [1, 3].
        if (findFirstTrainSection == -1 || sectionCount == -1) {
            return null
        }
        val intArray = IntArray(2)
        intArray[0] = findFirstTrainSection
        intArray[1] = sectionCount
        return intArray
    }

    @JvmStatic
    fun findSegmentAfterTime(entries: EntryList, time: Timestamp): Int {
        val day = time.daysSince1980()
        val minutes = time.getHourMinuteValue()
        for (index in 0 until entries.size) {
            val entry = entries.get(index)
            val entryDay = entry.getDate().daysSince1980()
            // Works like findSectionAfterTime but compares only the planned departure and uses the
            // entry's own date.
            if (entryDay > day || (entryDay == day && entry.getStop().departureTime >= minutes)) {
                return index
            }
        }
        return 0
    }

    @JvmStatic
    fun countTransfers(stops: StopSequence, withTimesOnly: Boolean) =
        (1 until stops.size).count { index ->
            val stop = stops[index]
            // Index 0 is never counted. With withTimesOnly false, four stops give 3; only when it
            // is true must a stop have a positive departure or arrival time.
            !withTimesOnly || stop.departureTime > 0 || stop.arrivalTime > 0
        }

    @JvmStatic
    fun getBoardingIndex(stop: Stop, departure: Boolean): Int {
        // The fallback order is real-time then planned for the requested direction, then real-time
        // then planned for the opposite direction.
        val index =
            if (departure) {
                stop.rtDepartureTime
            } else {
                stop.rtArrivalTime
            }
        val index2 =
            if (index != -1) {
                index
            } else {
                if (departure) stop.departureTime else stop.arrivalTime
            }
        val index3 =
            if (index2 != -1) {
                index2
            } else {
                if (departure) {
                    stop.rtArrivalTime
                } else {
                    stop.rtDepartureTime
                }
            }
        // The result can still be -1 when all four times are -1.
        return if (index3 != -1) index3 else if (departure) stop.arrivalTime else stop.departureTime
    }

    @JvmStatic
    fun minutesBetween(time: Int, otherTime: Int) =
        if (time < 0 || otherTime < 0) {
            // Integer.MIN_VALUE stands for no result when either time is negative.
            Integer.MIN_VALUE
        } else {
            toMinutes(time) - toMinutes(otherTime)
        }

    @JvmStatic
    fun toMinutes(time: Int) =
        (time / 10000) * 24 * 60 + ((time / 100 % 100) * 60) + (time % 100)
}
