package ellazo

/**
 * Values that the ticket pages store (TicketJavaScriptInterface's putValue/getValue), kept across
 * runs in the app's "haf_ticket_values" store: the entitlement synchroniser reads the sales platform's
 * device id ("spfDeviceId") from it.
 */
class ValueStore {
    val storage = Storage(PreferenceStore.getStore("haf_ticket_values"))

    class Storage(private val store: SharedPreferencesStore) {
        fun putValue(key: String, value: String) = store.put(key, value)

        fun getValue(key: String?): String? = key?.let { store.get(it) }

        fun getString(key: String): String? = store.get(key)
    }
}
