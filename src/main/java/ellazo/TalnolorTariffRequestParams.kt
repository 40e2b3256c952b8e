/*
 * Parcels a tariff request made of origin, destination, date and tariff context. writeToParcel and
 * createFromParcel must read and write the same four fields in the same order, or every later
 * field would be read wrongly. Locations travel as serialized strings, and the date travels as
 * epoch milliseconds.
 */
package ellazo

import android.os.Parcel
import android.os.Parcelable
import de.talnolor.data.Location
import de.talnolor.data.Timestamp

data class TalnolorTariffRequestParams(
    val origin: Location?,
    val destination: Location?,
    val date: Timestamp?,
    var tariffContext: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null location is written as a null string and handed back to Location.deserialize when
        // read.
        parcel.writeString(origin?.serialize())
        parcel.writeString(destination?.serialize())
        // A missing date is written as -1; on reading, any value of -1 or below is taken as no
        // date.
        parcel.writeLong(date?.toEpochMillis() ?: -1L)
        parcel.writeString(tariffContext)
    }

    class Creator : Parcelable.Creator<TalnolorTariffRequestParams> {
        override fun createFromParcel(parcel: Parcel): TalnolorTariffRequestParams {
            // Reads the fields back in the order writeToParcel wrote them.
            val origin = Location.deserialize(parcel.readString())
            val destination = Location.deserialize(parcel.readString())
            // -1 marks a missing date
            val date = parcel.readLong().takeIf { it > -1L }?.let { millis ->
                Timestamp(0).apply { setEpochMillis(millis) }
            }
            val tariffContext = parcel.readString()
            return TalnolorTariffRequestParams(origin, destination, date, tariffContext)
        }

        override fun newArray(size: Int): Array<TalnolorTariffRequestParams?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
