/*
 * Loads and caches the map resources that the service area lookup needs. loadHciMapping parses a
 * raw JSON resource with Gson once and keeps it in hciMapping, and loadMapConfigs reads
 * map_config.json at most once into MapConfigCache. getServiceArea joins both: it turns the
 * product mapping of a map configuration into a layer overlay, or returns a fallback area when
 * anything is missing. isKeyValid tests a key by trying to build a ResolvedMapConfiguration.
 */
package ellazo

import android.content.Context
import com.google.gson.Gson
import de.talnolor.android.map.R
import de.talnolor.data.MapConfigs
import de.talnolor.maps.data.MapConfiguration
import de.talnolor.maps.data.MapHciMapping
import java.io.InputStreamReader
import java.util.HashMap

object MapConfigLoader {

    @JvmField
    var hciMapping: MapHciMapping? = null
    @JvmField
    val mapConfigs = HashMap<String, MapConfiguration>()

    @JvmField
    val rawConfigIds = listOf(
        R.raw.haf_map_config,
        R.raw.haf_map_preview_config,
        R.raw.haf_map_picker_config,
        R.raw.haf_map_planner_config,
    )

    /**
     * True unless resolving the key against haf_map_config alone throws MissingConfigException;
     * any other exception propagates.
     */
    @JvmStatic
    fun isKeyValid(context: Context, key: String) = try {
        ResolvedMapConfiguration(
            context,
            key,
            listOf(R.raw.haf_map_config),
            null,
            null
        )
        true
    } catch (e: MissingConfigException) {
        false
    }

    @JvmStatic
    fun loadHciMapping(context: Context): MapHciMapping {
        return hciMapping ?: (InputStreamReader(context.resources.openRawResource(R.raw.haf_map_hci_mapping))
            .use { Gson().fromJson(it, MapHciMapping::class.java) })
            .also { hciMapping = it }
    }

    // map_config.json is read at most once; the file name string serves as the lock
    @JvmStatic
    fun loadMapConfigs(context: Context): MapConfigs? {
        synchronized("map_config.json") {
            // The loaded flag also stops a retry when the read returned null.
            if (MapConfigCache.mapConfigs == null && !MapConfigCache.loaded) {
                MapConfigCache.mapConfigs = MapConfigs::class.java.readObjectFromFile(context, "map_config.json")
                MapConfigCache.loaded = true
            }
            return MapConfigCache.mapConfigs
        }
    }

    @JvmStatic
    fun getServiceArea(
        context: Context,
        mapConfiguration: String,
        levelSpecifier: String?,
        mapProductProvider: String?
    ): ServiceArea {
        val mapConfigs = loadMapConfigs(context)
        val productMapping = loadHciMapping(context)
            .products[mapConfiguration]

        val serviceArea = if (
            mapConfigs == null ||
            productMapping == null ||
            levelSpecifier == null
        ) null else {
            // Tags are tried in mapping order, and the first config with a serviceArea_<level>
            // attribute wins; for level "2" the attribute read is serviceArea_2.
            val url = productMapping.asSequence()
                .mapNotNull { mapConfigs.findByTag(it)?.getAttribute("serviceArea_$levelSpecifier") }
                .firstOrNull()

            if (url == null) null
            else HaitiLayerOverlay(levelSpecifier, url)
        }

        return serviceArea ?: FallbackServiceArea(context, levelSpecifier, mapProductProvider)
    }

}
