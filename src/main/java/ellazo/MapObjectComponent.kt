package ellazo

import android.content.Context
import com.google.android.gms.maps.GoogleMap

/** A shape's objects on the Google map: made on [build], taken off on [remove]; [zIndex] is the shape's place. */
interface MapObjectComponent {
    val zIndex: Float

    fun build(context: Context, map: GoogleMap)

    fun remove()
}
