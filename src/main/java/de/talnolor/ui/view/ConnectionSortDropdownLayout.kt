/*
 * A spinner dropdown that lets the user choose how the connection overview is sorted. setViewModel
 * does the wiring. It installs an adapter over the view model's available sort modes. It observes
 * getAllConnections() with a handler that receives the current sort type and syncs the spinner and
 * the layout's visibility. It also listens for selections. The handler stores each sort type in
 * selectedSortType before it moves the spinner, so the listener can tell its own selections apart
 * from the user's. A new mode chosen by the user is sent to the view model and reported as a
 * tracking event.
 */
package de.talnolor.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import de.talnolor.android.R
import de.talnolor.data.TalnolorDataTypes.ConnectionSortType
import de.talnolor.data.request.connection.groups.ConnectionSortMode
import de.talnolor.tracking.Webbug
import de.talnolor.utils.fromHtml
import de.talnolor.utils.setVisible

import ellazo.ConnectionOverviewViewModel
import androidx.lifecycle.LifecycleOwner

import java.util.Locale
import java.util.regex.Pattern

class ConnectionSortDropdownLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val sortSpinner: Spinner
    /**
     * This is the last sort type the observer reported. It stays null until one arrives, and while
     * it is null every spinner selection is ignored.
     */
    private var selectedSortType: ConnectionSortType? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.haf_view_dropdown_sort, this, true)
        sortSpinner = findViewById(R.id.spinner_selected_sort_variant)
    }

    fun setViewModel(
        viewModel: ConnectionOverviewViewModel,
        lifecycleOwner: LifecycleOwner
    ) {
        val adapter = SortModeAdapter(context, viewModel)
        with(sortSpinner) {
            this.adapter = adapter
            adapter.setDropDownViewResource(R.layout.haf_spinner_dropdown_item)
            viewModel.getAllConnections().observe(
                lifecycleOwner, SortTypeChangeHandler(this@ConnectionSortDropdownLayout, viewModel)
            )
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    if (selectedSortType == null) {
                        // selections are ignored until a sort type is known
                        return
                    }
                    // The position indexes availableSortModes directly, which is the same list the
                    // adapter shows.
                    val sortMode = viewModel.overviewState.availableSortModes[position]
                    // Choosing the current type again does nothing. This includes the selection
                    // fired by SortTypeChangeHandler's setSelection.
                    if (sortMode.sortType == selectedSortType) {
                        return
                    }
                    viewModel.setSortMode(sortMode.sortType)
                    val name = sortMode.sortType.name.lowercase(Locale.ROOT)
                    // For tracking, the type name is lowercased and underscores become hyphens, so
                    // a type named FOO_BAR is sent as "foo-bar".
                    val type = Pattern.compile("_").matcher(name).replaceAll("-")
                    Webbug.trackEvent(
                        "tripplanner-overview-sortmode-used", Webbug.KeyValue("type", type)
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    /**
     * Mirrors the sort type reported by the view model onto the spinner and the layout's
     * visibility.
     */
    private class SortTypeChangeHandler(
        private val layout: ConnectionSortDropdownLayout,
        private val viewModel: ConnectionOverviewViewModel
    ) :
        Function1<ConnectionSortType?, Unit> {
        override fun invoke(
            sortType: ConnectionSortType?
        ) {
            // This is assigned before setSelection, so the selection callback triggered by it
            // matches this type and is ignored.
            layout.selectedSortType = sortType
            val index = viewModel.overviewState.availableSortModes.indexOfFirst {
                it.sortType == sortType
            }
            // A null type, or one not in the list, leaves the spinner where it is.
            if (index >= 0) {
                with(layout.sortSpinner) {
                    setSelection(index)
                }
            }
            // The layout is hidden when there is no sort type or at most one mode to choose from.
            layout.setVisible(sortType != null && viewModel.overviewState.availableSortModes.size > 1)
        }
    }

    private class SortModeAdapter(
        context: Context,
        private val viewModel: ConnectionOverviewViewModel
    ) :
        ArrayAdapter<ConnectionSortMode>(
            context, R.layout.haf_spinner_item,
            viewModel.overviewState.availableSortModes
        ) {
        /**
         * The count is read from the view model on each call, so it follows the view model's
         * current list.
         */
        override fun getCount(): Int {
            return viewModel.overviewState.availableSortModes.size
        }

        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
            // A recycled view is reused only if it is a CheckedTextView; otherwise a dropdown row
            // is inflated. Mode names are rendered from HTML.
            val view = (convertView as? CheckedTextView) ?: LayoutInflater.from(context)
                .inflate(R.layout.haf_spinner_dropdown_item, parent, false) as CheckedTextView
            view.text = fromHtml(viewModel.overviewState.availableSortModes[position].name)
            return view
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Same as the dropdown row, but uses the collapsed item layout and a plain TextView.
            val view = (convertView as? TextView) ?: LayoutInflater.from(context)
                .inflate(R.layout.haf_spinner_item, parent, false) as TextView
            view.text = fromHtml(viewModel.overviewState.availableSortModes[position].name)
            return view
        }
    }
}
