/*
 * Resolves the map configuration named by the model's configName. It builds the configuration at
 * most once per name and reuses the cached instance from MapConfigLoader.mapConfigs afterwards.
 */
package de.talnolor.map.viewmodel

import android.app.Application
import de.talnolor.maps.data.MapConfiguration
import ellazo.MapConfigLoader
import ellazo.ResolvedMapConfiguration
import kotlinx.coroutines.CoroutineScope

internal class MapConfigurationLoader(private val model: MapViewModel) : suspend (CoroutineScope) -> MapConfiguration {

    override suspend fun invoke(p1: CoroutineScope): MapConfiguration {
        val context = model.getApplication<Application>().applicationContext
        val key = model.configName
        // getOrPut runs the loading block only when no value is stored for the key. The raw
        // configs and mapping are read from the context only on that first request.
        return MapConfigLoader.mapConfigs.getOrPut(key) {
            ResolvedMapConfiguration(context, key, MapConfigLoader.rawConfigIds, MapConfigLoader.loadMapConfigs(context), MapConfigLoader.loadHciMapping(context))
        }
    }

}
