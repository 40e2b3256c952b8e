package ellazo

import com.google.gson.JsonObject

object JsonUtils {
    /**
     * Returns the named property as a string; fails when the object lacks it.
     */
    @JvmStatic
    fun getStringProperty(json: JsonObject, name: String): String =
        json.get(name)?.takeUnless { it.isJsonNull }?.asString ?: throw IllegalArgumentException("no property $name")
}
