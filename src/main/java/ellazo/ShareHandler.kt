package ellazo

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

/** Offers the map view model's share intents in the system's chooser. */
class ShareHandler(private val fragment: Fragment) : Observer<Intent> {
    override fun onChanged(value: Intent) {
        fragment.startActivity(Intent.createChooser(value, null))
    }
}
