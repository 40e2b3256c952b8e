package ellazo

import android.content.Context
import android.view.MenuItem
import androidx.appcompat.view.menu.ActionMenuItem
import kotlin.Lazy

/**
 * The app bar's home (up) item under the given title, as the map screen hands it to its activity's
 * onOptionsItemSelected when the map asks to go home.
 */
class HomeTitleProvider(private val context: Context?, private val title: String?) : Lazy<MenuItem> {
    private var item: MenuItem? = null

    override val value: MenuItem
        get() = item ?: ActionMenuItem(context, 0, android.R.id.home, 0, 0, title).also { item = it }

    override fun isInitialized(): Boolean = item != null
}
