/*
 * Toggles a location's favorite state from a view. When the FAVORITE_LOCATION_DIALOG config flag
 * is set, it opens FavoriteLocationDialog; otherwise it updates History directly, asking for
 * confirmation before removing a quick-access favorite and optionally showing a toast. A second
 * function opens the same dialog for a smart location candidate. Both functions return silently
 * when their view or context does not resolve to a FragmentActivity.
 */
package ellazo

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import de.talnolor.app.MainConfig
import de.talnolor.common.R
import de.talnolor.data.Location
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocationCandidate
import de.talnolor.utils.showToast
import de.talnolor.utils.findActivity

fun toggleFavorite(view: View, location: Location, showToastMessage: Boolean) {
    val activity = view.findActivity() as? FragmentActivity ?: return

    if (MainConfig.instance.getBoolean("FAVORITE_LOCATION_DIALOG", false)) {
        // The dialog is built for the smart location of the main mast (or the location itself),
        // with false as its second argument, while showSmartLocationDialog passes true.
        FavoriteLocationDialog.Factory.newInstance(History.getSmartLocation(location.getMainMastOrThis()), false)
            .show(activity.supportFragmentManager, FavoriteLocationDialog::class.simpleName)
    } else {
        val context = view.context
        val favorite = History.isFavorite(location)
        // Removing a favorite that is also quick access needs confirmation: "yes" unmarks it and
        // "no" does nothing.
        if (favorite && History.getSmartLocation(location).isQuickAccess) {
            val deleteFavoriteDialog = AlertDialog.Builder(context)
            deleteFavoriteDialog.setMessage(R.string.haf_location_favorite_confirm_delete)
            deleteFavoriteDialog.setPositiveButton(R.string.haf_yes) { _, _ ->
                History.markAsFavorite(location, false)
            }
            deleteFavoriteDialog.setNegativeButton(R.string.haf_no) { _, _ -> }
            deleteFavoriteDialog.show()
        } else if (History.markAsFavorite(location, !favorite) && showToastMessage) {
            if (favorite) {
                showToast(context, R.string.haf_toast_favorite_removed)
            } else {
                showToast(context, R.string.haf_toast_favorite_added)
            }
        }
    }
}

fun SmartLocationCandidate.showSmartLocationDialog(context: Context) {
    val activity = context.findActivity() as? FragmentActivity ?: return

    FavoriteLocationDialog.Factory.newInstance(this,
        true).show(activity.supportFragmentManager, FavoriteLocationDialog::class.simpleName)
}
