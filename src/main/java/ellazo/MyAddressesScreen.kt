package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.talnolor.android.R
import de.talnolor.data.history.History
import de.talnolor.data.history.SmartLocation

/**
 * The user's addresses (the take-me-there targets, the quick-access locations of the history):
 * one row each with its title and description, a note when there is none. A tap on a row opens
 * the address's editor, the add button the editor of a new address ([ClickAction]).
 */
class MyAddressesScreen : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title = inflater.context.getString(R.string.haf_nav_title_edit_take_me)
        return inflater.inflate(R.layout.haf_screen_my_addresses, container, false)
    }

    /** The editor changes the history while this screen stays shown, so the rows follow it. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = AddressAdapter(this)
        view.findViewById<RecyclerView>(R.id.list_my_addresses)!!.adapter = adapter
        view.findViewById<View>(R.id.button_my_addresses_add)!!.setOnClickListener(ClickAction(1, this))
        History.getQuickAccessLocationHistory().liveItems.observe(viewLifecycleOwner) { items ->
            adapter.addresses = items.map { it.data }
            adapter.notifyDataSetChanged()
            view.findViewById<View>(R.id.text_my_addresses_empty)!!.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    /** The rows of [screen]'s addresses; a tap on one runs its actions ([ActionClickListener12]). */
    class AddressAdapter(@JvmField val screen: MyAddressesScreen) : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {
        var addresses: List<SmartLocation> = emptyList()

        override fun getItemCount() = addresses.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AddressViewHolder(this,
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            val address = addresses[position]
            holder.itemView.findViewById<TextView>(android.R.id.text1).text = address.title
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = address.description
            holder.itemView.setOnClickListener(ActionClickListener12(1, holder, address))
        }

        class AddressViewHolder(@JvmField val owner: AddressAdapter, view: View) : RecyclerView.ViewHolder(view)
    }

    companion object {
        /** Read by [ActionClickListener12]'s address rows; nothing gives it a meaning. */
        const val DEFAULT_STATE = 0
    }
}
