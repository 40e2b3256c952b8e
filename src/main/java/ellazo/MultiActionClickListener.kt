/*
 * Forwards a view click to a search view, a booking screen or an action view's listener, with the
 * cast done only when the click arrives.
 */
package ellazo

import android.view.View

import de.talnolor.home.view.HomeModuleOneFieldSearchView

/**
 * The type decides the cast of target: 0 a HomeModuleOneFieldSearchView, 1 a TierBookingDetailsFragment,
 * otherwise an ActionView.
 */
class MultiActionClickListener(private val type: Int, private val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> (target as HomeModuleOneFieldSearchView).startSearch()
            // The loading flag is set and pendingAction is cleared before the permission resolver
            // starts its new thread, so that work sees the updated state.
            1 -> {
                val screen = target as TierBookingDetailsFragment
                screen.viewModel.isLoading.value = true
                screen.pendingAction = false
                screen.permissionResolver.startOnNewThread()
            }
            else -> (target as ActionView).actionListener?.onAction()
        }
    }
}
