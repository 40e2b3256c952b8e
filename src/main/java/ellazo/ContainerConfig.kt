package ellazo

import android.view.View

/**
 * A fragment container of the main activity: the id of its view, shown and hidden with its
 * entry.
 */
class ContainerConfig(val containerId: Int, private val view: View?) {
    fun onShow() {
        view?.visibility = View.VISIBLE
    }

    fun onHide() {
        view?.visibility = View.GONE
    }
}
