package ellazo

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity

/**
 * The action bar's display options (the flags of ActionBar.setDisplayOptions, e.g. 4 shows home as
 * up) while a screen is shown; the options it found come back when the screen goes.
 */
class ActionBarConfig(private val displayOptions: Int) : AppBarState {

    private var previousOptions: Int? = null

    override fun apply(activity: Activity) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        if (previousOptions == null) {
            previousOptions = actionBar.displayOptions
        }
        actionBar.displayOptions = displayOptions
    }

    override fun reset(activity: Activity) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar ?: return
        previousOptions?.let { actionBar.displayOptions = it }
        previousOptions = null
    }
}
