package ellazo

import android.content.Context
import android.text.SpannableStringBuilder

/**
 * The product line's name as text (ProductLineView's product text): a journey's product name, else
 * the section's own name; nothing when the section has neither.
 */
class ProductTextProvider(private val context: Context, private val section: Section?) : SpannableProvider {
    override fun appendTo(builder: SpannableStringBuilder) {
        val name = (section as? JourneyCardData)?.journey?.product?.name ?: section?.name
        if (!name.isNullOrEmpty()) {
            builder.append(name)
        }
    }
}
