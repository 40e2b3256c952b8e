/*
 * Looks up the overlay mode preview image in the held view on each call, yielding null when it is
 * absent.
 */
package ellazo

import android.view.View
import android.widget.ImageView
import de.talnolor.android.map.R

class OverlayImageProvider(private val view: View): Function0<ImageView?> {

    override fun invoke(): ImageView? {
        return view.findViewById(R.id.image_map_overlay_mode_select_preview)
    }
}
