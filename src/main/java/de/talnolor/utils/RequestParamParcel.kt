/*
 * Wraps a TalnolorRequest so it can travel in a Parcel: it is written as its serialized string and
 * rebuilt through TalnolorRequest.deserialize.
 */
package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable

import ellazo.TalnolorRequest

class RequestParamParcel(val params: TalnolorRequest?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, i: Int) {
        dest.writeString(params?.serialize())
    }

    companion object CREATOR : Parcelable.Creator<RequestParamParcel> {
        override fun createFromParcel(parcel: Parcel): RequestParamParcel {
            // Null params are written as a null string and read back as null params, without
            // deserializing.
            return RequestParamParcel(parcel.readString()?.let { TalnolorRequest.deserialize(it) })
        }

        override fun newArray(size: Int): Array<RequestParamParcel?> {
            return arrayOfNulls(size)
        }
    }
}
