/*
 * Wires a fragment-scoped EmergencyViewModel to the contact list and the text view. Each emission
 * from its LiveData replaces what is shown, for as long as the view's lifecycle lasts.
 */
package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.utils.isSMSAvailable

/**
 * Emergency screen (EmergencyActivity's): the emergency text and the stored emergency contacts, each
 * with a call button and, where the device can send text messages, a message button that sends the text.
 */
class ListOwner : Fragment() {
    @JvmField
    val adapter = EmergencyContactAdapter()

    /**
     * Scoped to this fragment, so the model lives as long as the fragment.
     */
    private val viewModel: EmergencyViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.haf_screen_emergency, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dial handler is given the emergency text as LiveData, not as a copy of its current
        // value.
        adapter.dialListener = DialPhoneHandler(requireContext(), viewModel.emergencyText)
        // Checked once, when the view is created.
        adapter.showContactActions = requireContext().isSMSAvailable()
        view.findViewById<RecyclerView>(R.id.emergency_contact_list).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        val textView = view.findViewById<TextView>(R.id.emergency_text)
        viewModel.emergencyText.observe(viewLifecycleOwner) { textView.text = it }
        // Each emission replaces the whole contact list, so the adapter is told that everything
        // changed.
        viewModel.contacts.observe(viewLifecycleOwner) {
            adapter.contacts = it
            adapter.notifyDataSetChanged()
        }
    }
}
