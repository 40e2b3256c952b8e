/*
 * Runs one of two click actions on a wrapped view: it passes the view as an ImageView to a
 * function held in a shared reference, or it launches a switch coroutine for a fragment.
 */
package ellazo

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.Unit

class ActionClickListener11(
    private val view: View, private val kind: Int, private val data: Any?
) : View.OnClickListener {

  // kind selects which of the two click actions runs
  override fun onClick(v: View?) {
    when (kind) {
      0 -> {
        // The reference is read on each click, so the function assigned last is the one that runs.
        val action = data as Ref.ObjectRef<*>
        val imageView = view as ImageView
        @Suppress("UNCHECKED_CAST")
        val element = action.element as (ImageView) -> Unit
        element.invoke(imageView)
      }
      else -> {
        val fragment = data as ConnectionOverviewFragment
        val pauseSwitch = view as SwitchMaterial
        fragment.lifecycleScope.launch(block = SwitchCheckedCoroutine(fragment, pauseSwitch))
      }
    }
  }
}
