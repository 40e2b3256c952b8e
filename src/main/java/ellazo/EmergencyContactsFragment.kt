/*
 * Shows the emergency contacts in a list kept in step with an activity-scoped view model, and
 * opens an editor screen to add or change a contact. The contact list is observed once the view
 * exists. Each update is diffed against the adapter's current items, so the list gets fine-grained
 * change notifications. Row taps reach the fragment through the adapter's listener, and the add
 * button opens the editor with no contact.
 */
package ellazo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import de.talnolor.android.R
import de.talnolor.app.dataflow.activityScope
import de.talnolor.emergencycontact.storage.room.EmergencyContact

class EmergencyContactsFragment : BaseScreenFragment() {
    private val contactsAdapter: ContactsAdapter = ContactsAdapter().apply {
        listener = EmergencyContactClickListener(this@EmergencyContactsFragment)
    }
    /**
     * Owner and factory come from requireActivity(), so the view model can only be resolved while
     * the fragment is attached.
     */
    private val viewModel: EmergencyContactsViewModel by fragmentViewModel(
        owner = this,
        modelClass = EmergencyContactsViewModel::class,
        factoryProducer = { requireActivity().defaultViewModelProviderFactory },
        ownerProducer = { requireActivity().activityScope(this, "kids-emergency") }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        showTitle = true
        setTitle(R.string.haf_title_emergency_contacts)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.haf_screen_emergency_contact_overview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.emergency_contact_list).adapter = contactsAdapter

        bindAddButton(view.findViewById(R.id.emergency_contact_fab_add), viewModel.isEditingAllowed)

        viewModel.contacts.observe(viewLifecycleOwner) { contacts ->
            synchronized(contactsAdapter) {
                val newItems = ArrayList(contacts)
                // The diff must be computed before the items are replaced, since the callback
                // compares against the old list. It must be dispatched only afterwards, so the
                // adapter sees the new items when notified.
                val diffUtil: DiffUtil.DiffResult = DiffUtil.calculateDiff(ContactsDiffCallback(contactsAdapter.items, newItems))
                contactsAdapter.items.clear()
                contactsAdapter.items.addAll(newItems)
                diffUtil.dispatchUpdatesTo(AdapterListUpdateCallback(contactsAdapter))
            }
        }

        view.findViewById<FloatingActionButton>(R.id.emergency_contact_fab_add)?.setOnClickListener { openContactEditor(null) }
    }

    /**
     * With a null contact the editor gets an empty argument bundle; otherwise the contact's uid is
     * passed as its ID.
     */
    fun openContactEditor(contact: EmergencyContact?) {
        getNavigator().navigateTo(
            EmergencyContactEditFragment().apply {
                arguments = Bundle().apply {
                    if (contact != null) {
                        putInt("ARG_CONTACT_ID", contact.uid)
                    }
                }
            }, null, 7
        )
    }
}
