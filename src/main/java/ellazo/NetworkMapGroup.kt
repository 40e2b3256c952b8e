package ellazo

import android.content.Context
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONException
import org.json.JSONObject

/**
 * Serialized under the HCI model name; every field defaults, so empty objects decode.
 */
@Serializable
@SerialName("de.talnolor.hci.model.HCINetworkMapGroup")
class NetworkMapGroup(
    val networkMapRefL: List<Int> = emptyList(),
    val desc: String? = null,
    val name: String? = null,
) {
    /** The group's key, as a network map's `group` names it (a group of the network map server's configuration). */
    var id: String = ""

    /**
     * A group of the network map server's configuration: `{"id": ..., "name": {localized names}}`, or its id
     * alone.
     */
    constructor(context: Context, raw: String) : this(name = parse(raw)?.optJSONObject("name")?.let { LocalizationUtils.getLocalizedText(context, it) }) {
        id = parse(raw)?.optString("id") ?: raw
    }

    // not private: the serialization plugin's serializer() lives on it
    companion object {
        private fun parse(raw: String): JSONObject? = try {
            JSONObject(raw)
        } catch (e: JSONException) {
            null
        }
    }
}
