package ellazo

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import de.talnolor.android.R

/**
 * A network map row's picture when its thumbnail can't be loaded: the downloaded map's preview tile, else the
 * placeholder.
 */
class PreviewLoader(private val map: NetworkMap, private val context: Context) : () -> Drawable {
    override fun invoke(): Drawable =
        NetworkMap.loadThumbnail(context, map.fileBaseName) ?: AppCompatResources.getDrawable(context, R.drawable.haf_netzplan_preview)!!
}
