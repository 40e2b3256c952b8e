/*
 * Rows come straight from the public items list, which the adapter never copies; after changing
 * it, a RecyclerView notify call or a diff must follow before rows change. Each bind finds the
 * row's picture and name views again, as the holder keeps no view references.
 */
package ellazo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.emergencycontact.storage.room.EmergencyContact

/**
 * The emergency contacts list: one row with picture and name per contact; a click on a row hands
 * the contact to the listener.
 */
class ContactsAdapter : RecyclerView.Adapter<ContactsAdapter.ContactViewHolder>() {

    val items: MutableList<EmergencyContact> = ArrayList()
    var listener: EmergencyContactClickListener? = null

    class ContactViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder =
        ContactViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.haf_view_emergency_contact_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val contact = items[position]
        holder.itemView.findViewById<ImageView>(R.id.emergency_contact_icon).setImageDrawable(contact.drawable)
        holder.itemView.findViewById<TextView>(R.id.emergency_contact_name).text = contact.name
        // Captures this position's contact and reads listener only on click, so a recycled row
        // reports the contact it now shows and a listener set later still works.
        holder.itemView.setOnClickListener { listener?.onContactClicked(contact) }
    }
}
