/*
 * Maps a name to the drawable named "haf_" plus that name, looked up through the fragment's
 * context, which must be attached.
 */
package ellazo

import android.graphics.drawable.Drawable
import de.talnolor.utils.getDrawableByName

class HafDrawableLoader(private val fragment: BookingDetailsFragment) : (@JvmSuppressWildcards String) -> @JvmSuppressWildcards Drawable? {
    override fun invoke(source: @JvmSuppressWildcards String): @JvmSuppressWildcards Drawable? {
        return fragment.requireContext().getDrawableByName("haf_${source}")
    }
}
