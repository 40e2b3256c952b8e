package ellazo

import android.os.Parcel
import android.os.Parcelable
import de.talnolor.data.Location
import de.talnolor.data.Timestamp

/**
 * What a tariff search asks for: from where, to where, when, and in which tariff context. The tariff list hands it to
 * its loader in its arguments; the list's variant choice changes the tariff context.
 */
class TariffSearchParams(
    val departure: Location?,
    val arrival: Location?,
    val time: Timestamp?,
    var tariffContext: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(departure?.serialize())
        dest.writeString(arrival?.serialize())
        dest.writeValue(time?.toEpochMillis())
        dest.writeString(tariffContext)
    }

    companion object CREATOR : Parcelable.Creator<TariffSearchParams> {
        override fun createFromParcel(parcel: Parcel): TariffSearchParams {
            val departure = Location.deserialize(parcel.readString())
            val arrival = Location.deserialize(parcel.readString())
            val millis = parcel.readValue(Long::class.java.classLoader) as Long?
            return TariffSearchParams(departure, arrival, millis?.let { Timestamp(it) }, parcel.readString())
        }

        override fun newArray(size: Int): Array<TariffSearchParams?> = arrayOfNulls(size)
    }
}
