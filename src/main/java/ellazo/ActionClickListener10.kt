/*
 * Handles a click by branching on kind. With 0, it opens the contact editor for the payload
 * contact through the fragment that is the target of the adapter's listener. With any other kind,
 * it stores the payload connection in history under the screen's filter and then sets the save
 * button state to true. Each branch casts source and payload to the types it expects, so a
 * mismatch with kind throws ClassCastException.
 */
package ellazo

import android.view.View
import de.talnolor.data.history.History
import de.talnolor.emergencycontact.storage.room.EmergencyContact
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen

class ActionClickListener10(val kind: Int, val source: Any?, val payload: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val emrholder = source as ContactsAdapter
                val emrobject = payload as EmergencyContact

                val listener = emrholder.listener

                // Without a listener the click is ignored.
                if (listener != null) {
                    val fragment = listener.target as EmergencyContactsFragment

                    fragment.openContactEditor(emrobject)
                }
            }
            else -> {
                val saveView = source as ConnectionDetailsScreen.SaveClickListener
                val saveObj = payload as Connection 
                val screen = saveView.screen

                val entry = JsonConnection(saveObj)

                val filter = screen.historyFilter
                
                History.add(entry, filter)

                screen.quickactions!!.setSaveButtonState(true)
            }
        }
    }

}
