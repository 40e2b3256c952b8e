package ellazo

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/** The provider's icon that the usage names (a drawable of the app by that name), null without one. */
class ProviderIconMapper(private val fragment: BookingDetailsFragment) : (Any?) -> Drawable? {
    override fun invoke(icon: Any?): Drawable? {
        val context = fragment.context ?: return null
        val name = (icon as? UsageClientMessage)?.icon ?: icon as? String ?: return null
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }
}
