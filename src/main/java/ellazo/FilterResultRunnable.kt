package ellazo

import android.view.View

/**
 * Shows a departures page's outcome on the main thread: its list while rows are left, else the
 * page's message (no departures, none of the filtered products, an error) in place of the list.
 */
class FilterResultRunnable(
    private val page: LocationDeparturesPageFragment,
    private val hasResults: Boolean,
    private val message: String,
) : Runnable {

    override fun run() {
        page.productList?.visibility = if (hasResults) View.VISIBLE else View.GONE
        page.noListLayout?.visibility = if (hasResults) View.GONE else View.VISIBLE
        page.errorText?.apply {
            text = message
            visibility = if (hasResults) View.GONE else View.VISIBLE
        }
    }
}
