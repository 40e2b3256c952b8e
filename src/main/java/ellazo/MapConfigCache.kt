package ellazo

import de.talnolor.data.MapConfigs

/**
 * The server's map configs (map_config.json) as MapConfigLoader read them; loaded stays true after
 * the first read, also when there was no file.
 */
object MapConfigCache {
    @JvmField
    var mapConfigs: MapConfigs? = null

    @JvmField
    var loaded = false
}
