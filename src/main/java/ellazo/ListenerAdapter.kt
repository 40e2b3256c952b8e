package ellazo

import androidx.lifecycle.Observer
import de.talnolor.ui.view.CustomListView
import de.talnolor.ui.view.ProductLineView
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast

/**
 * One observer serves three targets. kind decides how target and value are cast, and a mismatched
 * pair throws ClassCastException.
 */
class ListenerAdapter(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                (target as CustomListView).adapter = value as ListAdapter?
            }
            1 -> {
                val target = target as ProductsFragment
                val error = value as ConnectionError?
                if (error != null) {
                    showToast(
                        target.requireContext(),
                        ErrorMessageFormatter.formatErrorForOutput(target.requireContext(), error)
                    )
                }
            }
            else -> {
                (target as ProductLineView).previewMapClickListener.onClick(null)
            }
        }
    }
}
