package ellazo

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * The provider's picture for a usage with graphics: the app's drawable haf_xbook_provider_<provider>
 * (as the Tier screen shows it), null without graphics or such a drawable.
 */
class MspImageMapper(private val fragment: BookingDetailsFragment) : (Any?) -> Drawable? {
    override fun invoke(graphics: Any?): Drawable? {
        val context = fragment.context ?: return null
        if (graphics == null) return null
        val provider = fragment.getViewModel().bookingDetails.value?.provider ?: return null
        val id = context.resources.getIdentifier("haf_xbook_provider_$provider", "drawable", context.packageName)
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }
}
