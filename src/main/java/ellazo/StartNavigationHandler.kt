package ellazo

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/** Starts the navigation app intents that the map view model posts. */
class StartNavigationHandler(private val fragment: Fragment) : Observer<Intent> {
    override fun onChanged(value: Intent) {
        fragment.startActivity(value)
    }
}
