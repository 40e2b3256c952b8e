/*
 * Handles the countdown switch on the station table screen. It stores the new state and, when the
 * adapter's show-all flag differs, swaps in the matching list. It then updates the footer's check
 * state and triggers tracking.
 */
package ellazo

import kotlin.Unit

class SwitchChangeListener(private val screen: StationTableResultScreen) : (Boolean?) -> Unit {

    override fun invoke(checked: Boolean?) {
        // Null is treated as off.
        screen.countdownEnabled = checked == true
        val adapter = screen.adapter
        val footer = adapter.getFooterItem()

        if (adapter.isShowAll != screen.countdownEnabled) {
            adapter.isShowAll = screen.countdownEnabled

            val data = adapter.getData()
            if (data != null) {
                val adapterList = data.getList(screen.countdownEnabled)
                // Removing before adding moves the footer to the end without duplicating it.
                adapterList.remove(footer)
                adapterList.add(footer)

                // The pending commit is handed over with the new list and then cleared, so it is
                // passed only once.
                adapter.submitList(adapterList, adapter.getPendingCommit())
                adapter.setPendingCommit(null)
                adapter.notifyDataSetChanged()
            }
        }

        footer.setChecked(screen.countdownEnabled)
        screen.trackOverview()
    }

}
