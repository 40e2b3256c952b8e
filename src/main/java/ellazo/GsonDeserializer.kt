package ellazo

import com.google.gson.Gson

/**
 * Reads and writes objects as JSON with Gson (the request mappers copy an option handler through its
 * JSON form).
 */
class GsonDeserializer(val gson: Gson = Gson()) {

    fun <T> deserialize(type: Class<T>, json: String): T = gson.fromJson(json, type)

    fun serialize(value: Any?): String = gson.toJson(value)
}
