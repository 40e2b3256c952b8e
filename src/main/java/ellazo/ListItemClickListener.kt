package ellazo

import android.content.DialogInterface

class ListItemClickListener(
  val requestNodeName: NodeTree.Node
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface?, index: Int) {
    // Any node that is not a ChoiceNode makes this cast throw.
    val node = requestNodeName as ChoiceNode
    // passes the value at the clicked position of the node's choices
    node.onChoice.invoke(node.choices.values.elementAt(index))
  }
}
