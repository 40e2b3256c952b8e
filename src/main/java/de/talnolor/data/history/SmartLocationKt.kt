/*
 * Provides helpers shared by SmartLocationCandidate implementations. These are value-based
 * equality and a matching hash over the seven candidate properties, plus Bundle helpers that store
 * a candidate as a JsonParcel and read it back. The put side always stores a
 * SmartLocationCandidateImpl, converting other implementations first.
 */
@file:JvmName("SmartLocationKt")
@file:JvmMultifileClass

package de.talnolor.data.history

import android.os.Bundle
import de.talnolor.data.Location
import de.talnolor.utils.JsonParcel
import ellazo.JsonCodec

internal fun SmartLocationCandidate.candidateEquals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SmartLocationCandidate) return false
    return location == other.location &&
        alias == other.alias &&
        iconKey == other.iconKey &&
        bitmap == other.bitmap &&
        initials == other.initials &&
        quickAccessTimestamp == other.quickAccessTimestamp &&
        preferredStations == other.preferredStations
}

internal fun SmartLocationCandidate.candidateHashCode(): Int {
    // Uses the usual 31-multiplier fold over the same properties as candidateEquals. A null
    // property adds 0.
    var result = location?.hashCode() ?: 0
    result = 31 * result + (alias?.hashCode() ?: 0)
    result = 31 * result + (iconKey?.hashCode() ?: 0)
    result = 31 * result + (bitmap?.hashCode() ?: 0)
    result = 31 * result + (initials?.hashCode() ?: 0)
    result = 31 * result + (quickAccessTimestamp?.hashCode() ?: 0)
    result = 31 * result + preferredStations.hashCode()
    return result
}

fun Location.asSmart(): SmartLocation = History.getSmartLocation(this)

fun Bundle.getSmartLocationCandidate(key: String): SmartLocationCandidate? {
    val serializer = SmartLocationCandidateImpl.serializer()
    // Returns null when the bundle has no JsonParcel under this key.
    val parcel = getParcelable<JsonParcel>(key) ?: return null
    // Payloads that already hold an object are cast to SmartLocationCandidateImpl. A bundle
    // payload is decoded from its JSON, and null JSON gives null.
    return when (val content = parcel.content) {
        is JsonParcel.Payload.FromGsonable -> content.data as SmartLocationCandidateImpl?
        is JsonParcel.Payload.FromSerializableX<*> -> content.data as SmartLocationCandidateImpl?
        is JsonParcel.Payload.FromBundle -> content.json?.let { JsonCodec.json.decodeFromString(serializer, it) }
    }
}

fun Bundle.putSmartLocationCandidate(key: String, smartLocation: SmartLocationCandidate): Bundle {
    // An existing Impl instance is reused. Any other implementation is copied so the Impl
    // serializer can encode it.
    val data = smartLocation as? SmartLocationCandidateImpl ?: SmartLocationCandidateImpl(smartLocation)
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(data, SmartLocationCandidateImpl.serializer())))
    return this
}
