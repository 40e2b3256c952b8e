/*
 * Holds one via row: the input field, an action button, and a drag handle taken from the input
 * field's end button. Clicks on the field reach the item click listener together with this holder.
 * Touches on the handle are passed to the drag callback.
 */
package ellazo

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.ui.draganddrop.view.RequestInputField

@SuppressLint("ClickableViewAccessibility")
class ViaViewHolder(itemView: View, itemClickListener: Function1<*, *>, onDragHandleTouch: DragHandleTouchCallback) :
  RecyclerView.ViewHolder(itemView) {
  val inputField: RequestInputField
  val actionButton: ImageView
  val dragHandle: ImageView
  var text: String? = null
  companion object {
    const val viewType = 0
  }
  init {
    inputField = itemView.findViewById(R.id.input_via)
    actionButton = itemView.findViewById(R.id.button_via_action)
    dragHandle = inputField.endButton
    inputField.setOnClickListener(InputFieldClickListener(1, itemClickListener, this))
    dragHandle.setOnTouchListener(DragHandleTouchListener(onDragHandleTouch, this))
  }
}
