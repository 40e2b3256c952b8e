package ellazo

import com.google.android.gms.maps.model.TileOverlay

/** Kind 0: takes a tile layer off the map (posted to the map's handler). */
class TileOverlayRemoval(private val kind: Int, private val overlay: TileOverlay) : Runnable {
    override fun run() {
        when (kind) {
            0 -> overlay.remove()
        }
    }
}
