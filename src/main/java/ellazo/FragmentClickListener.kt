/*
 * Handles a click according to kind: 0 refreshes the controller of a ControllerFragment, and any
 * other value dismisses an OptionsBottomSheet.
 */
package ellazo

import android.view.View
import androidx.fragment.app.Fragment

internal class FragmentClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                // Both casts throw ClassCastException if the fragment does not match its kind.
                val fragm = fragment as ControllerFragment
                // With no controller set, the click does nothing.
                if (fragm.controller != null) {
                    fragm.requireController().refresh()
                }
            }
            else -> {
                val fragm = fragment as OptionsBottomSheet
                fragm.dismiss()
            }
        }
    }
}
