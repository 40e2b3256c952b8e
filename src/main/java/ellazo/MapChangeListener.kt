/*
 * Observes LiveData and handles a change in one of two ways, chosen by param. With 0 the value
 * must be a Boolean; if it is true and the side drawer button exists, a runnable that shows the
 * drawer is posted to that button after 300 ms. With any other param, mapContent is treated as a
 * SubscriptionsFragment, and a subscription update is launched in its view model's scope.
 */
package ellazo

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import de.talnolor.maps.view.DefaultMapContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MapChangeListener(
    private val param: Int,
    private val mapContent: Any
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (param) {
            0 -> {
                // A null or non-Boolean value makes this cast throw.
                if (value as Boolean) {
                    (mapContent as DefaultMapContent).sideDrawerButton?.postDelayed(
                        ShowSideDrawerRunnable(mapContent as DefaultMapContent),
                        300
                    )
                }
            }
            else -> {
                val pushApies: PushSubscriptionListViewModel = (mapContent as SubscriptionsFragment).viewModel
                val cb: SubscriptionsFragment.ProgressDialogCallbacks = ellazo.ProgressDialogCallbacks()
                val coscope: CoroutineScope = pushApies.viewModelScope
                pushApies.subscriptionRequest = coscope.launch(
                    block = SubscriptionUpdateBlock(
                        pushApies,
                        cb
                    )
                )
            }
        }
    }
}
