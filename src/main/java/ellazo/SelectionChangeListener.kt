package ellazo

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.talnolor.utils.livedata.Event
import kotlinx.coroutines.launch

/**
 * A request that the kids' dial asked for ([DialRequestViewModel.selectionChanges]) is validated once:
 * its locations, the current position among them, are resolved while the waiting overlay shows; the
 * screen's [DialRequestScreen.requestValidatorCallback] hears the result.
 */
class SelectionChangeListener(private val screen: DialRequestScreen) : Observer<Event<RequestParams2>> {
    override fun onChanged(value: Event<RequestParams2>) {
        val params = value.consume() ?: return
        val owner = screen.viewLifecycleOwner
        // VerifyRequestParamsAction: the waiting overlay after 300 ms, the journey input's validation
        owner.lifecycleScope.launch { VerifyRequestParamsAction(screen, params).verifyRequestParams(this) }
    }
}
