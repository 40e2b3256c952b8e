package ellazo

import android.content.Context

/** Interface version and extension that the server's last answer named, kept in the preferences "hci_server". */
object ServerDataStore {
    @JvmStatic
    fun store(context: Context, data: Map<String, String>) {
        context.getSharedPreferences("hci_server", Context.MODE_PRIVATE).edit().apply {
            data.forEach { (key, value) -> putString(key, value) }
        }.apply()
    }
}

/** What an answer tells about its server: its interface version and extension, where it names them. */
fun ServerResponse.serverData(): Map<String, String> =
    listOfNotNull(ver?.let { "ver" to it.toString() }, ext?.let { "ext" to it.toString() }).toMap()
