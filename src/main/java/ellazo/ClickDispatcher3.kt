/*
 * Routes one click by kind: 0 runs the fragment view model's action, 1 passes the clicked view to
 * the dialog's presenter if one is set, and any other value calls the list item's onClick. The
 * target must match the kind, or the cast throws ClassCastException.
 */
package ellazo

import android.view.View

class ClickDispatcher3(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as TierBookingDetailsFragment
                fragment.getViewModel().onActionClick()
            }
            1 -> {
                val dialog = target as FavoriteLocationDialog
                val presenter = dialog.presenter
                if (presenter != null) {
                    presenter.onIconClick(view)
                }
            }
            else -> {
                (target as ClickableList.Item).onClick()
            }
        }
    }
}
