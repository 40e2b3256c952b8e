/*
 * Inflates the library versions tab and attaches an adapter built from the fragment's context to
 * its list view. If the layout has no such list, the view is returned without an adapter.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R

class LibraryVersionsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.haf_tab_library_versions, container, false)
        view.findViewById<RecyclerView>(R.id.list_versions)?.let { list ->
            list.adapter = LibraryVersionsAdapter(requireContext())
        }
        return view
    }

}
