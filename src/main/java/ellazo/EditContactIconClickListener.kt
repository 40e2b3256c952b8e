/*
 * On any click, opens the contact image bottom-sheet menu and sends its item choices to a
 * navigation listener built from the owning fragment's controller; the clicked view is ignored.
 */
package ellazo

import android.view.View
import de.talnolor.android.R
import de.talnolor.app.menu.TalnolorBottomSheetMenu

class EditContactIconClickListener(val owner: EmergencyContactEditFragment) : View.OnClickListener {

    override fun onClick(v: View?) {

        with(owner) {

            val menu = TalnolorBottomSheetMenu(
                R.menu.haf_emergency_contacts_edit_contact_image_menu,
                ContactIconNavigationListener(
                    controller,
                )
            )
            menu.show(childFragmentManager, "editContactIconMenu")

        }
    }

}
