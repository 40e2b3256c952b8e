/*
 * Wraps the lazily opened "DEBUG" preference store; a missing key reads as empty, and only the
 * value "1" counts as enabled.
 */
package ellazo

object SettingsHelper {
    private val store by lazy { PreferenceStore.getStore("DEBUG") }

    @JvmStatic
    fun getPref(prefKey: String): String {
        return store.get(prefKey) ?: ""
    }

    @JvmStatic
    fun isPrefEnabled(prefKey: String): Boolean {
        return getPref(prefKey) == "1"
    }

    @JvmStatic
    fun setPref(prefKey: String, value: String) {
        store.put(prefKey, value)
    }
}
