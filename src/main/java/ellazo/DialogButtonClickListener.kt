/*
 * Handles a click by an integer id fixed at construction, casting the untyped owner to the type
 * that id expects and then dismissing, navigating, applying search time changes or starting a
 * search.
 */
package ellazo

import android.app.Dialog
import android.view.View

internal class DialogButtonClickListener(
    private val id: Int,
    private val owner: Any?,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // A null owner throws here, and an owner of the wrong type for the id fails its cast in
        // the branch below.
        val holder = owner!!
        when (id) {
            0 -> {
                val fragment = holder as MapOverlayPickerFragment
                fragment.dismiss()
            }

            1 -> {
                val bookingFragment = holder as BookingFragment
                val nav = TalnolorNavigationProvider.getNavigator(bookingFragment)
                nav.navigateTo(
                    NextbikeUnlockFragment(),
                    7
                )
            }

            2 -> {
                val dialog = holder as Dialog
                dialog.dismiss()
            }

            3 -> {
                val helper = holder as PartialSearchTimeHelper
                helper.delegate.applyChanges()
            }

            else -> {
                val actions = holder as ConnectionRequestActions
                actions.doSearch(false)
            }
        }
    }
}
