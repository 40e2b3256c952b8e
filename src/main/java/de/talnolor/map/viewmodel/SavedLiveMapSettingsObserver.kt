/*
 * LiveData for live map settings. When the configuration asks for persistent settings, it writes
 * each new non-null value to a store named after the settings id. Every value is published
 * afterwards, saved or not.
 */
package de.talnolor.map.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import ellazo.LiveMapProductBit
import ellazo.LiveMapSettings
import ellazo.MapPreferences

class SavedLiveMapSettingsObserver(private val model: MapViewModel) : MutableLiveData<LiveMapSettings?>() {

    override fun setValue(settings: LiveMapSettings?) {
        val config = model.mapConfiguration.value
        if (config?.saveSettingsPersistent == true) {
            // the configuration is read again before writing the settings
            val currentConfig = model.mapConfiguration.value
            // Null settings, or a configuration that became null, are published without being
            // stored.
            if (settings != null && currentConfig != null) {
                with(MapPreferences.getStore(currentConfig, "livemapsettings_${settings.id}")) {
                    put("livemapenabled", settings.enabled.toString())
                    // Enums are stored as ordinals, so reordering their constants changes what the
                    // stored numbers mean.
                    put("zugposmode", settings.zugPosMode.ordinal.toString())
                    put("networklayer", settings.networkLayer.toString())
                    // Only enabled products with a non-null, non-empty id are kept. They are
                    // joined with "|" through LiveMapProductBit.
                    val products = settings.products.filter { it.enabled && !TextUtils.isEmpty(it.id) }
                    put("productbits", products.joinToString(separator = "|", transform = LiveMapProductBit))
                    put("linenumber", settings.lineNumber.ordinal.toString())
                }
            }
        }
        super.setValue(settings)
    }

}
