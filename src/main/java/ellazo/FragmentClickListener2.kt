/*
 * One click listener serves two fragments, chosen by kind: 0 passes a SubscriptionScreen's
 * context, view lifecycle owner and subscriptionAction to
 * TalnolorSubscriptionRequest.runIfUserHasAgreed, and any other value calls handleClick on a
 * FavoriteLocationDialog's view model.
 */
package ellazo

import android.view.View

import androidx.fragment.app.Fragment

class FragmentClickListener2(
    val fragment: Fragment,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The fragment must match the kind, or this cast throws ClassCastException.
                val screen = fragment as SubscriptionScreen
                TalnolorSubscriptionRequest.runIfUserHasAgreed(
                    screen.requireContext(),
                    screen.viewLifecycleOwner,
                    screen.subscriptionAction
                )
            }
            else -> {
                val favoriteDialog = fragment as FavoriteLocationDialog
                favoriteDialog.viewModel.handleClick()
            }
        }
    }
}
