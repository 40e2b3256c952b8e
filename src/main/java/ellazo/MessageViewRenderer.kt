package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.data.TalnolorMessage
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.setVisible

/**
 * Builds the view of a message as [MessageClickListener] shows it in its dialog: the message's icon, head
 * and long text (with [compact] the head alone), or the messages of a [CombinedMessage] one under another.
 * A message without text gives no view. Every kind of [MessageTag] shows the same view.
 */
class MessageViewRenderer(private val context: Context, private val compact: Boolean) {

    fun createMessageView(message: TalnolorMessage, tag: MessageTag?, parent: ViewGroup?): View? {
        val head = MessagingUtils.getMessageHeadForIconTag(message)
        val text = if (compact) null else MessagingUtils.getMessageLongText(message)?.takeIf { it != head }
        if (head.isNullOrEmpty() && text.isNullOrEmpty()) return null
        val view = LayoutInflater.from(context).inflate(R.layout.haf_view_message_list_item, parent, false)
        view.findViewById<ImageView>(R.id.image_rt_message_icon)
            .setImageDrawable(ImageUtils.getMessageIconByType(context, message))
        view.findViewById<TextView>(R.id.text_rt_message_head).apply {
            this.text = head
            setVisible(!head.isNullOrEmpty())
        }
        view.findViewById<TextView>(R.id.text_rt_message_text).apply {
            this.text = text
            setVisible(!text.isNullOrEmpty())
        }
        return view
    }

    fun renderCombinedMessage(message: CombinedMessage, parent: ViewGroup?): View? {
        val views = message.items.mapNotNull { createMessageView(it, null, parent) }
        if (views.isEmpty()) return null
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            views.forEach { addView(it) }
        }
    }
}
