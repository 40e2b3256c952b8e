package ellazo

import android.view.MenuItem
import com.google.android.material.navigation.NavigationView
import de.talnolor.android.R

/** Contact photo menu: take a photo or choose one from the gallery. */
class ContactIconNavigationListener(private val controller: EmergencyContactEditController) :
    NavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.kidsapp_action_camera -> controller.takePhoto()
            R.id.kidsapp_action_gallery -> controller.pickPhoto()
            else -> return false
        }
        return true
    }
}
