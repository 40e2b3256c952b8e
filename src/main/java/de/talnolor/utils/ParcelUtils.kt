/*
 * Bundle extension functions store objects under a key as a JsonParcel, or a RequestParamParcel
 * for request parameters, and read them back as typed values. Each put wraps the object in a
 * JsonParcel payload together with either a Gson instance or a KSerializer. Each get unwraps it by
 * payload kind.
 */
package de.talnolor.utils

import android.os.Bundle
import de.talnolor.data.Location
import de.talnolor.data.Product
import ellazo.GsonDeserializer
import ellazo.TalnolorRequest
import ellazo.JsonCodec
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/**
 * Both object-carrying payload kinds are cast back to T, whichever library put them. Only a
 * FromBundle payload is decoded, from its json string, using T's class. A missing key, another
 * parcel kind or a null json string all yield null.
 */
inline fun <reified T> Bundle.getGsonParcelable(key: String, deserializer: GsonDeserializer): T? {
    return when (val content = getParcelable<JsonParcel>(key)?.content) {
        null -> null
        is JsonParcel.Payload.FromGsonable ->
            content.data as T?
        is JsonParcel.Payload.FromSerializableX<*> ->
            content.data as T?
        is JsonParcel.Payload.FromBundle ->
            content.json?.let { deserializer.deserialize(T::class.java, it) }
    }
}

/**
 * Returns this bundle so several puts can be chained.
 */
fun <T> Bundle.putGsonParcelable(key: String, o: T, serializer: GsonDeserializer): Bundle {
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromGsonable(o, serializer.gson)))
    return this
}

/**
 * Same dispatch as getGsonParcelable, but a FromBundle json string is decoded with JsonCodec.json
 * and the given serializer, which must describe T.
 */
inline fun <reified T> Bundle.getJsonXParcelable(key: String, serializer: KSerializer<T>): T? {
    return when (val content = getParcelable<JsonParcel>(key)?.content) {
        null -> null
        is JsonParcel.Payload.FromGsonable ->
            content.data as T?
        is JsonParcel.Payload.FromSerializableX<*> ->
            content.data as T?
        is JsonParcel.Payload.FromBundle ->
            content.json?.let { JsonCodec.json.decodeFromString(serializer, it) }
    }
}

fun <T> Bundle.putJsonXParcelable(key: String, o: T, serializer: KSerializer<T>): Bundle {
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(o, serializer)))
    return this
}

fun Bundle.getLocation(key: String): Location? {
    return getJsonXParcelable(key, Location.serializer())
}

fun Bundle.getLocationList(key: String): List<Location>? {
    return getJsonXParcelable(key, ListSerializer(Location.serializer()))
}

/**
 * Unlike putJsonXParcelable, this returns nothing, so it cannot be chained.
 */
fun Bundle.putLocation(key: String, location: Location) {
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(location, Location.serializer())))
}

fun Bundle.putLocationList(key: String, locationList: List<Location>) {
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(locationList, ListSerializer(Location.serializer()))))
}

fun Bundle.getProduct(key: String): Product? {
    return getJsonXParcelable(key, Product.serializer())
}

fun Bundle.putProduct(key: String, product: Product) {
    putParcelable(key, JsonParcel(JsonParcel.Payload.FromSerializableX(product, Product.serializer())))
}

/**
 * T is not reified, so the cast is unchecked. A wrong T fails only where the caller uses the
 * result.
 */
fun <T : TalnolorRequest> Bundle.getRequestParams(key: String): T? {
    @Suppress("DEPRECATION")
    return getParcelable<RequestParamParcel>(key)?.params as T?
}

/**
 * A null value stores a null entry under key rather than removing the key.
 */
fun <T : TalnolorRequest> Bundle.putRequestParams(key: String, value: T?): Bundle {
    putParcelable(key, value?.let { RequestParamParcel(it) })
    return this
}
