package ellazo

import android.view.View

/**
 * Opens the home screen editor from the home screen (its menu action and its edit section).
 */
class EditHomeScreenListener(private val fragment: HomeScreenFragment) : Runnable, View.OnClickListener {
    override fun run() {
        fragment.navigator.navigateTo(HomeScreenEditorFragment(), 7)
    }

    override fun onClick(view: View) = run()
}
