package ellazo

import android.view.View

/** A tapped row of the result screen's board (kind 0; the row is the view's tag) opens or closes its messages. */
class StationAdapterListener(private val screen: StationTableResultScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val item = view.tag as? StationBoardItem ?: return
        item.setExpanded(!item.isExpanded)
        screen.adapter.notifyDataSetChanged()
    }
}
