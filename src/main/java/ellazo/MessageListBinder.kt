/*
 * Renders usage client messages into a container. The container is hidden when the list is null or
 * empty, and cleared of earlier views on each call. One message view is then inflated per message,
 * with HTML text, a text colour and an icon drawable. The icon is looked up by the name "haf_"
 * plus the message icon, falling back to an empty-icon drawable.
 */
package ellazo

import android.graphics.drawable.Drawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import de.talnolor.android.R
import de.talnolor.utils.getDrawableByName
import de.talnolor.utils.setVisible
import kotlin.Unit

class MessageListBinder(val container: ViewGroup, val host: BookingFragment) :
    Function1<List<UsageClientMessage>?, Unit> {
    override fun invoke(messages: List<UsageClientMessage>?) {
        val b = container
        b.setVisible(!messages.isNullOrEmpty())
        // Clearing first means that repeated calls replace the old message views instead of
        // stacking them.
        b.removeAllViews()

        if (messages != null) {
            for (message in messages) {
                val ctx = LayoutInflater.from(host.requireContext())

                // Inflating with the container as root attaches the new view to it.
                ctx.inflate(R.layout.haf_view_spf_message, b)

                // The message view just inflated is the last child of the container.
                val me: View = b.children.last()
                me.findViewById<TextView>(R.id.text_rt_message_head)?.apply {
                    text = Html.fromHtml(message.text, 0)
                    // Messages without their own colour use the main text colour.
                    setTextColor(message.colorOrDefault(context.getColor(R.color.haf_text_main)))
                }

                var drawable: Drawable? =
                    host.requireContext().getDrawableByName("haf_" + message.icon)
                // An unknown icon name yields null, so the generic empty-icon drawable is shown
                // instead.
                if (drawable == null) {
                    drawable = ContextCompat.getDrawable(host.requireContext(), R.drawable.haf_ic_rt_empty)
                }

                (me.findViewById<ImageView>(R.id.image_rt_message_icon)).setImageDrawable(
                    drawable
                )
            }
        }
    }
}
