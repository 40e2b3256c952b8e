/*
 * Loads the view's image from imageUrl when it is set. If imageUrl is null or loading returns
 * null, it runs the drawableSupplier's function on the IO dispatcher, and returns null when that
 * supplier is also null.
 */
package ellazo

import android.graphics.drawable.Drawable
import de.talnolor.ui.view.OnlineImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadUrlFallback(view: OnlineImageView): Drawable? = view.imageUrl?.let {
    view.loadImage(it)
} ?: view.drawableSupplier.get()?.let {
    withContext(Dispatchers.IO) { it() }
}
