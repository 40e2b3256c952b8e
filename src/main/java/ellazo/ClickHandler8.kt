/*
 * Handles clicks in one listener whose branch is chosen by flavor. With 0, it shows an option's
 * tooltip and sends an OptionCheckedAction to the adapter's view model. With any other value, it
 * records the settings press and passes a SettingsDialogCallback to the item's onClick.
 */
package ellazo

import haf.OptionsAdapterBase

import android.view.View
import android.widget.CheckBox
import de.talnolor.data.request.options.ui.OptionUiElement
import de.talnolor.ui.view.SettingsButton

class ClickHandler8(private val owner: Any?, private val type: Any?, private val subtype: View, private val flavor: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The casts below depend only on flavor, so owner, type and subtype must match that branch
        // or the click throws ClassCastException.
        when (flavor) {
            0 -> {
                val bug = (owner as OptionsAdapterBase<*>)
                val proc = (type as OptionUiElement)
                val circ = (subtype as CheckBox)
                bug.showTooltip(proc)
                val demo = OptionCheckedAction(proc, circ)
                (bug.viewModel as ProfilesViewModel<TalnolorRequest>).update(demo)
            }
            else -> {
                val desolator = (owner as SettingsFragment)
                val weapon = (type as SettingsFragment.SettingsItem)
                val tedium = (subtype as SettingsButton)
                SettingsFragment.trackSettingsPressed(weapon.getTrackingName())
                weapon.onClick(SettingsDialogCallback(desolator, weapon, tedium))
            }
        }
    }
}
