package ellazo

import android.os.Handler
import android.os.Looper
import de.talnolor.map.viewmodel.postValue
import de.talnolor.maps.component.ZoomPositionBuilder
import org.json.JSONObject
import java.net.HttpURLConnection

/**
 * The reachability calculation that [ReachabilityController.calculateReachability] starts on its own thread
 * (kind 0): the calculation url's answer names the reachability layer ("layer", the tile url's $(layer)) and
 * its "ld" parameter (the tile url's &ld=), and its "bbox"; on the main thread the controller's tile layer
 * is added to the map, the map zooms to a bbox that is not the whole world, and the callback hears the result.
 */
class ReachabilityRunnable(private val kind: Int, private val target: ReachabilityController, private val url: String) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val json = try {
                    val connection = UrlResolver.openConnection2(target.context, url) as HttpURLConnection
                    try {
                        if (connection.responseCode == HttpURLConnection.HTTP_OK)
                            JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
                        else null
                    } finally {
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    null
                }
                Handler(Looper.getMainLooper()).post { show(json) }
            }
        }
    }

    private fun show(json: JSONObject?) {
        val controller = target
        controller.calculating = false
        val layer = json?.optString("layer").takeUnless { it.isNullOrEmpty() }
        // A calculation hidden while it ran shows nothing.
        if (json == null || layer == null || controller.hidden) {
            controller.callback?.get()?.onResult(false)
            return
        }
        controller.layerName = layer
        controller.ldParam = json.optString("ld").takeUnless { it.isEmpty() }
        controller.parseBbox(json)
        val tiles = controller.reachabilityLayer ?: controller.ReachabilityTileProvider().also {
            controller.reachabilityLayer = it
            it.setEnabled(true)
            controller.mapComponent.addLayer(it)
        }
        controller.mapComponent.updateLayer(tiles)
        postValue(controller.viewModel.expandingMapWithCrosshair, false)
        if (!controller.isWorldBbox()) {
            controller.viewModel.zoom(ZoomPositionBuilder().setBoundsValue(*controller.bbox!!).setIsAnimated(true))
        }
        controller.callback?.get()?.onResult(true)
    }
}
