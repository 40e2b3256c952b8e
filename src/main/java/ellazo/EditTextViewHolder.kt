/*
 * Binds an EditTextPreferenceItem to an EditText row and reports each edit back through the node's
 * onTextChanged callback.
 */
package ellazo

import android.text.Editable
import android.view.View
import android.widget.EditText
import de.talnolor.utils.DummyTextWatcher
import ellazo.NodeAdapter.Node
import ellazo.NodeAdapter.NodeViewHolder

class EditTextViewHolder(itemView: View) : NodeViewHolder(itemView) {

    private var currentNode: EditTextPreferenceItem? = null

    private val textWatcher = object : DummyTextWatcher() {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable is reported as empty text.
            currentNode?.onTextChanged?.invoke(s ?: "")
        }
    }

    override fun bind(node: Node) {
        // Nodes of any other type leave the view and currentNode unchanged.
        if (node is EditTextPreferenceItem) {
            currentNode = node

            (itemView as EditText).apply {
                // The watcher is removed while the text is set, so loading the stored text fires
                // no callback. Removing it first also stops a reused holder from registering the
                // watcher twice.
                removeTextChangedListener(textWatcher)
                hint = node.title
                setText(node.textProvider())
                addTextChangedListener(textWatcher)
            }
        }
    }
}
