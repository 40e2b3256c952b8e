package ellazo

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned

/**
 * The messages that a message slot ([container]) shows for a subject as icons (a connection's travel
 * info title, a stop's name): one icon per message, in the slot's order.
 */
class MessageIconAdapter<T : MessageContainer2>(context: Context, container: MessageContainer?, data: T) :
    MessageCollector<T>(context, container, data) {

    /** Returns the icons as text: each one a space carrying the icon's image. */
    override fun build(): SpannableStringBuilder {
        val sb = SpannableStringBuilder()
        for (resId in iconResIds) {
            sb.append(" ")
            sb.append(" ", CachedDrawableSpan(resId, context), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return sb
    }

    override fun buildItems(): ArrayList<*> = iconResIds
}
