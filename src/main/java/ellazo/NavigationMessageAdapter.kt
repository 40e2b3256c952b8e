package ellazo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import de.talnolor.common.R
import de.talnolor.data.TalnolorMessage
import de.talnolor.ui.view.CustomListView
import de.talnolor.utils.ImageUtils
import de.talnolor.utils.MessagingUtils
import de.talnolor.utils.setVisible

/**
 * The messages that one message slot ([container], from [MessageContainerProvider]) shows for a subject
 * ([data]: a connection, section, stop, location, ...) as the rows of a [CustomListView]: the subject's
 * messages and those of the parts it holds, sorted and without repeats ([MessageCollector.MessageListBuilder],
 * [MessageListFilter]). A row shows the message's icon and head and, with [showText], its long text; it
 * carries the message for [MessageClickListener].
 *
 * With a [parent] (the connection of a section, the section of a stop) the messages the parent carries
 * itself are left out: they show at the parent's level.
 */
class NavigationMessageAdapter<T : MessageContainer2?> @JvmOverloads constructor(
    private val context: Context?,
    private val container: MessageContainer?,
    data: T?,
    private val showText: Boolean = true
) : SpannableTextSource<T>() {

    private var parent: MessageContainer2? = null
    private var data: MessageContainer2? = data
    private var messages: List<TalnolorMessage> = collect()

    constructor(context: Context?, parent: MessageContainer2?, container: MessageContainer?, data: T?) :
        this(context, container, data) {
        this.parent = parent
        messages = collect()
    }

    /** Subject (a stop) whose messages are shown. */
    val stop: MessageContainer2?
        get() = data

    fun setData(data: MessageContainer2?) {
        this.data = data
        messages = collect()
        notifyDataSetChanged()
    }

    private fun collect(): List<TalnolorMessage> {
        val list = MessageCollector.MessageListBuilder(container).collect(data)
        if (container != null) {
            MessageListFilter(container).cleanMessages(list)
        }
        val parent = parent
        if (parent != null && parent !== data) {
            val parentMessages = (0 until parent.messageCount).mapNotNull { parent.getMessage(it) }
            list.removeAll { it !is MessageGroup && it in parentMessages }
        }
        return list
    }

    fun getMessage(position: Int): TalnolorMessage = messages[position]

    override fun getCount(): Int = messages.size

    override fun getHeaderView(listView: CustomListView): View? = null

    override fun getView(listView: CustomListView, position: Int): View {
        val message = messages[position]
        val view = LayoutInflater.from(listView.context).inflate(R.layout.haf_view_message_list_item, listView, false)
        val head: CharSequence?
        val text: CharSequence?
        if (message is MessageGroup) {
            head = message.items.mapNotNull { MessagingUtils.getMessageHeadForIconTag(it) }.joinToString(", ")
            text = null
        } else {
            head = MessagingUtils.getMessageHeadForIconTag(message)
            text = if (showText) MessagingUtils.getMessageLongText(message)?.takeIf { it != head } else null
        }
        view.setTag(R.id.tag_tagged_message, message)
        val iconMessage = if (message is MessageGroup) message.items.firstOrNull() else message
        view.findViewById<ImageView>(R.id.image_rt_message_icon)?.apply {
            setImageDrawable(ImageUtils.getMessageIconByType(listView.context, iconMessage))
        }
        view.findViewById<TextView>(R.id.text_rt_message_head)?.apply {
            this.text = head
            setVisible(!head.isNullOrEmpty())
        }
        view.findViewById<TextView>(R.id.text_rt_message_text)?.apply {
            this.text = text
            setVisible(!text.isNullOrEmpty())
        }
        return view
    }

    /** Returns the messages as read out: each one's head and long text, separated by "; ". */
    override fun getDescription(): CharSequence = messages.flatMap { if (it is MessageGroup) it.items else listOf(it) }
        .map { MessagingUtils.getMessageContentDescription(context, it.head, MessagingUtils.getMessageLongText(it), true) }
        .filterNot { it.isEmpty() }
        .joinToString("; ")
}
