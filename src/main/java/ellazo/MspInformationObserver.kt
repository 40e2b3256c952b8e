package ellazo

import android.view.ViewGroup
import android.widget.TextView
import kotlin.Unit

/** The provider's usage details, one text row each, in the information container; none hide it. */
class MspInformationObserver(private val container: ViewGroup, private val fragment: BookingDetailsFragment) : (Any?) -> Unit {
    override fun invoke(details: Any?) {
        container.removeAllViews()
        (details as? List<*>)?.filterIsInstance<UsageClientMessage>()?.forEach { message ->
            container.addView(TextView(fragment.requireContext()).apply { text = message.text })
        }
        container.visibility = if (container.childCount > 0) android.view.View.VISIBLE else android.view.View.GONE
    }
}
