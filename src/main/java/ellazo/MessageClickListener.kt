/*
 * Handles clicks on message list rows by reading the message and its MessageTag from the view's
 * tags. A message with an image URL opens a fullscreen image dialog. Otherwise a combined message,
 * or any message whose tag type is 4, is rendered by MessageViewRenderer and shown in a scrolling
 * alert dialog. Rows without a message tag do nothing.
 */
package ellazo

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import de.talnolor.common.R
import de.talnolor.data.TalnolorMessage
import de.talnolor.ui.ScalableImageView
import de.talnolor.ui.view.CustomListView

class MessageClickListener(private val context: Context) : CustomListView.OnItemClickListener {

    private val messageRenderer: MessageViewRenderer = MessageViewRenderer(context, false)

    override fun onItemClick(position: Int, view: View, listView: CustomListView) {
        // A missing tag yields null here.
        val taggedMessageTag = view.getTag(R.id.tag_tagged_message) as TalnolorMessage?
        val taggedTag = view.getTag(R.id.tag_tagged_tag) as MessageTag?
        if (taggedMessageTag != null) {

            val imageReference = taggedMessageTag.image

            // (notification) has image
            if (imageReference != null) {
                val url = imageReference.imageUrl
                if (url != null) {
                    showImageOverlay(url, imageReference.accessibilityText)
                    // Returning here means an image message never also opens the text dialog.
                    return
                }
            }

            val isTaggedMessage = taggedMessageTag is CombinedMessage
            // combined message or message whose tag has type 4
            if (isTaggedMessage || (taggedTag != null && taggedTag.type == 4)) {
                // Non-combined messages with a type 4 tag are rendered with a new MessageTag of
                // type 5 rather than their own tag.
                val content: View? = when {
                    isTaggedMessage -> messageRenderer.renderCombinedMessage(taggedMessageTag as CombinedMessage, null)

                    else -> messageRenderer.createMessageView(taggedMessageTag, MessageTag("", 5), null)
                }
                // The renderer may return null, and then no dialog appears.
                if (content != null) {
                    val dialogBuilder = AlertDialog.Builder(context)
                    // wrap view in a scroll view
                    dialogBuilder.setView(ScrollView(context).also { it.addView(content) })
                    dialogBuilder.show()
                }
            }
        }
    }

    private fun showImageOverlay(imageUrl: String, contentDescription: String?) {
        val imageDialog = Dialog(context, R.style.HaCon_FullscreenDialog)
        imageDialog.setContentView(R.layout.haf_dialog_image_preview)

        val toolbar = imageDialog.findViewById<Toolbar>(R.id.toolbar)
        // The toolbar's navigation click is handed to DialogButtonClickListener together with this
        // dialog.
        toolbar.setNavigationOnClickListener(DialogButtonClickListener(2, imageDialog))

        val imageView = imageDialog.findViewById<ScalableImageView>(R.id.image_preview)
        imageView.setImageUrl(imageUrl)
        imageView.contentDescription = contentDescription

        imageDialog.show()
    }
}
