package ellazo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import de.talnolor.android.R
import de.talnolor.utils.AppInfoFormatter

class AppInfoFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The title comes from a string resource and is set before the view exists.
        title = requireContext().resources.getString(R.string.haf_settings_about)
        val view = inflater.inflate(R.layout.haf_screen_app_info, container, false) as ViewGroup
        val context = requireActivity()
        val viewModel = AppInfoDialogModel(context)

        val titleText = view.findViewById<TextView>(R.id.text_title)
        titleText?.text = context!!.getString(R.string.haf_app_name)
        val copyrightText = view.findViewById<TextView>(R.id.text_app_info_copyright)
        copyrightText?.text = AppInfoFormatter.getCopyrightString(context)
        val legalButton = view.findViewById<View?>(R.id.text_app_info_legal)
        // Every lookup uses a safe call, so a layout without the legal view simply gets no
        // listener.
        legalButton?.setOnClickListener(MultiClickListener2(2, viewModel))

        val infoList = view.findViewById<TableLayout?>(R.id.table_app_info)
        // Without the table in the layout, no rows are built and the model's items are ignored.
        if (infoList != null) {
            for (entry in viewModel.items) {
                // Passing the table as parent with attachToRoot false gives the row the right
                // layout params without attaching it. Rows are added explicitly below, in item
                // order.
                val row = inflater.inflate(R.layout.haf_row_app_info, infoList, false) as TableRow
                val labelText = row.findViewById<TextView>(R.id.text_app_info_label)
                val valueText = row.findViewById<TextView>(R.id.text_app_info_value)
                labelText?.text = entry.title
                valueText?.text = entry.value
                val clickListener = entry.action
                // Only entries with an action become clickable, and only through their value text,
                // not the whole row.
                if (clickListener != null) {
                    valueText!!.setOnClickListener { clickListener.run() }
                }
                infoList.addView(row)
            }
        }
        return view
    }

    init {
        // Set in init, so retainInstance is already true before any lifecycle callback runs.
        retainInstance = true
    }

    companion object {
        const val INITIAL_ID: Int = 0
    }
}
