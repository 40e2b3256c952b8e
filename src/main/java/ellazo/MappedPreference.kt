/*
 * Base for preferences backed by a named key-value store, where every write goes through the
 * subclass's applyValue.
 */
package ellazo

import de.talnolor.app.MainConfig
import de.talnolor.storage.KeyValueStore

abstract class MappedPreference<T : TalnolorRequest>(initialValue: T, copy: (T) -> T, mapName: String) : PreferenceBase<T>(initialValue, copy) {

    val prefix: String = "rp"

    val map: KeyValueStore = PreferenceStore.getStore(mapName)

    abstract fun applyValue(itemsToApply: T)

    /**
     * Final, so subclasses cannot skip applyValue.
     */
    final override fun setValue(value: T) {
        applyValue(value)
    }

    companion object {
        /**
         * Looked up through getInstance on every access rather than cached.
         */
        val config: MainConfig get() {
            return MainConfig.getInstance()
        }
    }
}
