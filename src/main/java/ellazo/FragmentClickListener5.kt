/*
 * Handles clicks for three fragments, with kind choosing the branch. Kind 0 shows the contact
 * image bottom sheet menu of an EmergencyContactEditFragment, and 1 shows a date-time picker for a
 * PushIntervalFragment. Any other value runs the ask-and-delete smart location action of a
 * FavoriteLocationDialog.
 */
package ellazo

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import de.talnolor.android.R
import de.talnolor.app.menu.TalnolorBottomSheetMenu
import de.talnolor.data.Timestamp
import kotlinx.coroutines.launch

class FragmentClickListener5(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Kind must match the fragment's class, or the cast in the branch throws.
        when(kind) {
            0-> {
                // EmergencyContactEditFragment
                val f = fragment as EmergencyContactEditFragment
                val controller = f.controller
                val fm = f.childFragmentManager
                val menu = TalnolorBottomSheetMenu(R.menu.haf_emergency_contacts_edit_contact_image_menu, ContactIconNavigationListener(controller))
                menu.show(fm, "editContactIconMenu")
            }
            1 -> {
                // PushIntervalFragment
                val f = fragment as PushIntervalFragment
                // The picker starts at the view model's interval begin, and a missing value makes
                // the cast throw.
                DateTimePickerDialog(f.requireContext(), TimeSelectionCallback(f), f.viewModel.intervalBegin.value as Timestamp, false).show()
            }
            else -> {
                // FavoriteLocationDialog
                val f = fragment as FavoriteLocationDialog
                val presenter = f.presenter
                // Without a presenter the click does nothing.
                if(presenter!=null) {
                    presenter.viewModel.viewModelScope.launch {
                        AskAndDeleteSmartLocationAction(presenter).askAndDelete()
                    }
                }
            }
        }
    }

}
