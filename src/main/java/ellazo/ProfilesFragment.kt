/*
 * Shows the stored profiles in a sorted list, refreshed from the profile provider's live data, and
 * reports failed store operations as toasts. One inner listener handles taps, long presses and
 * swipes, and each reads the Profile from the row's tag. A tap sends the profile id back as a
 * fragment result when a request code was given, then navigates back. A long press asks before
 * deleting, while a swipe deletes at once and offers undo. The provider is dereferenced with !!,
 * so it must exist before the view is created.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import de.talnolor.android.R
import de.talnolor.app.dataflow.FragmentResultManager
import de.talnolor.ui.view.HorizontalSwipeLayout
import de.talnolor.utils.ErrorMessageFormatter
import de.talnolor.utils.showToast
import de.talnolor.utils.livedata.observeEvent
import de.talnolor.utils.material.createSnackbar
import java.util.ArrayList
import java.util.Collections

/**
 * A [BaseMenuFragment] for managing the list of [Profile] objects.
 *
 */
class ProfilesFragment() : BaseMenuFragment() {
    /**
     * The title and default menu actions are set at construction, before any view exists.
     */
    init {
        setTitle(R.string.haf_option_profile_select)
        defaultMenuActionsEnabled = true
    }

    internal var adapter: ProfileListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        val clickListener = ProfileItemListener()
        // One listener instance serves as the click, long-click and swipe handler for every row.
        adapter = ProfileListAdapter(requireContext(), clickListener, clickListener, clickListener)
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. A null list
        // becomes empty, and elements are copied before sorting so the provider's list is not
        // reordered.
        ProfileRepositoryProvider.getProfileProvider()!!.profilesLiveData.observe(viewLifecycleOwner) { elements ->
            adapter?.let {
                it.items = ArrayList(elements ?: listOf())
                // Relies on Profile's natural ordering.
                Collections.sort(it.items)
                it.notifyDataSetChanged()
            }
        }
        ProfileRepositoryProvider.getProfileProvider()!!.eventLiveData.observeEvent(this) { showProgress(it) }
        val view = inflater.inflate(R.layout.haf_screen_profile_list, parent, false) as ViewGroup

        val listView: ListView = view.findViewById(R.id.list_profiles)
        listView.emptyView = view.findViewById(R.id.profile_list_empty)
        listView.adapter = adapter

        // Rows have no dividers when the resource flag is false.
        if (!view.resources.getBoolean(R.bool.haf_dividers_enabled)) listView.divider = null

        return view
    }

    /** A failed operation of the profile store (its event) is shown as a toast, as on the options screen. */
    private fun showProgress(error: ConnectionError) {
        val context = context ?: return
        showToast(context, ErrorMessageFormatter.formatErrorForOutput(context, error))
    }

    override fun onResume() {
        // Redraws rows on every resume, even when the data has not changed.
        adapter?.notifyDataSetChanged()
        super.onResume()
    }

    inner class ProfileItemListener : View.OnClickListener,
        View.OnLongClickListener,
        HorizontalSwipeLayout.OnSwipeListener {

        override fun onSwipe(layout: HorizontalSwipeLayout) {
            // A hard cast is used here, so a row without a Profile tag throws.
            val profile = layout.getTag(R.id.tag_profile) as Profile
            ProfileRepositoryProvider.getProfileProvider()!!.removeProfile(profile)
            adapter?.notifyDataSetChanged()
            // The undo snackbar is shown only while the fragment still has a view.
            view?.let { rootView ->
                rootView.createSnackbar(R.string.haf_undo_delete_option, Snackbar.LENGTH_LONG)
                    .setAction(
                        R.string.haf_undo,
                        ActionClickListener7(2, this@ProfilesFragment)
                    )
                    .show()
            }
        }

        override fun onClick(view: View) {
            // This is a soft cast, so a missing tag sends a null id.
            val profile = view.getTag(R.id.tag_profile) as? Profile
            // Without a request code, no result is dispatched, but back navigation still happens.
            requestCode?.let {
                val resultBundle = Bundle().apply { putString("de.talnolor.fragmentresults.profiles.ID", profile?.id) }
                FragmentResultManager.dispatchResult(resultBundle, it)
            }
            handleBackAction()
        }

        override fun onLongClick(view: View): Boolean {
            // Returns false for rows without a Profile tag, so those long presses are not
            // consumed.
            val profile = view.getTag(R.id.tag_profile) as? Profile ?: return false
            AlertDialog.Builder(view.context)
                .setTitle(R.string.haf_profiles_delete)
                .setPositiveButton(R.string.haf_yes, ProfileDeleteClickListener(profile))
                .setNegativeButton(R.string.haf_no, null)
                .show()
            return true
        }
    }

    /**
     * Read once on first access, and null when there are no arguments or no such key.
     */
    private val requestCode by lazy { arguments?.getString("de.talnolor.fragmentarguments.profiles.REQ_CODE") }

    companion object {
        const val NO_ID = 0
    }
}
