/*
 * Lets a value travel in a Bundle as a JSON string. writeToParcel encodes the payload with either
 * Gson or the kotlinx JsonCodec, and CREATOR rebuilds the wrapper around a FromBundle payload that
 * holds only the raw string. unwrap hands back the in-memory data while the wrapper is still the
 * instance that was put in. Once the wrapper has been through a parcel, unwrap decodes the string
 * with the given Gson or deserializer. Each Bundle get overload should therefore be paired with
 * the put that used the same kind of serializer.
 */
package de.talnolor.utils

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import ellazo.JsonCodec
import com.google.gson.Gson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/**
 * [Parcelable] wrapper that writes its payload to the parcel as a JSON string.
 */
class JsonParcel(val content: Payload) : Parcelable {
    /**
     * Which payload is present depends on where the wrapper came from: the first two only on
     * wrappers built in memory, FromBundle only on wrappers read back from a parcel.
     */
    sealed class Payload {
        class FromGsonable(val data: Any?, val serializer: Gson) : Payload()

        class FromSerializableX<T>(val data: T, val serializer: KSerializer<T>) : Payload() {
            fun toJson(): String? {
                // Null data gives a null string, which is written to the parcel as is.
                return data?.let { JsonCodec.json.encodeToString(serializer, it) }
            }
        }

        /**
         * Holds the JSON read back from a parcel, or null when a null string was written.
         */
        class FromBundle(val json: String?) : Payload()
    }

    // Decapsulation
    inline fun <reified T> unwrap(gson: Gson): T? {
        // The in-memory payloads return the same data object that was wrapped, with no JSON round
        // trip; only FromBundle decodes, using T's class with Gson.
        return when (content) {
            is Payload.FromGsonable -> content.data

            is Payload.FromSerializableX<*> -> content.data
            is Payload.FromBundle -> gson.fromJson(content.json, T::class.java)
        } as T?
    }

    // Decapsulation
    inline fun <reified T> unwrap(deserializer: KSerializer<T>): T? {
        // A FromBundle holding null yields null rather than being decoded.
        return when (content) {
            is Payload.FromGsonable -> content.data

            is Payload.FromSerializableX<*> -> content.data
            is Payload.FromBundle -> content.json?.let { JsonCodec.json.decodeFromString(deserializer, it) }
        } as T?
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) =
        when (val payload = content) {
            is Payload.FromGsonable -> dest.writeString(payload.serializer.toJson(payload.data))
            is Payload.FromSerializableX<*> -> dest.writeString(payload.toJson())
            is Payload.FromBundle -> dest.writeString(payload.json)
        }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JsonParcel> = object : Parcelable.Creator<JsonParcel> {
            // Only the string is restored, so the serializer that wrote it is not needed until
            // unwrap is called.
            override fun createFromParcel(parcel: Parcel) = JsonParcel(
                Payload.FromBundle(parcel.readString())
            )

            override fun newArray(size: Int) = arrayOfNulls<JsonParcel?>(size)
        }
    }
}

/** Puts [value] into the bundle as a [JsonParcel] that its kotlinx serializer writes. */
inline fun <reified T> Bundle.putJsonParcelable(key: String, value: T) =
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(value, serializer<T>())))

/** Puts [value] into the bundle as a [JsonParcel] that [gson] writes. */
fun Bundle.putJsonParcelable(key: String, value: Any?, gson: Gson) =
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromGsonable(value, gson)))

/**
 * After parceling, the string is decoded with T's kotlinx serializer, so the value must have been
 * put with the kotlinx overload.
 */
inline fun <reified T> Bundle.getJsonParcelable(key: String): T? =
    getParcelable<JsonParcel>(key)?.unwrap(serializer<T>())

inline fun <reified T> Bundle.getJsonParcelable(key: String, gson: Gson): T? =
    getParcelable<JsonParcel>(key)?.unwrap<T>(gson)
