package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.SimpleAdapter
import de.talnolor.android.R
import de.talnolor.data.history.History

/**
 * The user's addresses (the take-me-there targets, the quick-access locations of the history):
 * one row each with its title and description; a note when there is none.
 */
class MyAddressesScreen : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title = inflater.context.getString(R.string.haf_nav_title_edit_take_me)
        return inflater.inflate(R.layout.haf_screen_my_addresses, container, false)
    }

    /** The history may have changed on another screen, so the rows are read again on each resume. */
    override fun onResume() {
        super.onResume()
        val view = view ?: return
        val rows = History.getQuickAccessLocationHistory().items.map {
            mapOf("title" to it.data.title, "description" to it.data.description)
        }
        view.findViewById<ListView>(R.id.list_my_addresses)!!.adapter = SimpleAdapter(
            requireContext(), rows, android.R.layout.simple_list_item_2,
            arrayOf("title", "description"), intArrayOf(android.R.id.text1, android.R.id.text2)
        )
        view.findViewById<View>(R.id.text_my_addresses_empty)!!.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
    }
}
