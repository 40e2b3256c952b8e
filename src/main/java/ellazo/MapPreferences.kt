package ellazo

import de.talnolor.maps.data.MapConfiguration

/** Saved settings of a map (live map, mobility map): one store per map configuration and kind. */
object MapPreferences {
    fun getStore(configuration: MapConfiguration, name: String): SharedPreferencesStore =
        PreferenceStore.getStore("map_${configuration.key}_$name")
}
