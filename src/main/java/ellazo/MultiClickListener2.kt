/*
 * Handles a view click in one of three ways: it opens the home screen editor, shows a dialog for
 * picking a push target from the selected journey's later stops, or shows the app info dialog.
 * Both constructor values are stored unchanged and read again on each click.
 */
package ellazo

import android.util.Pair
import android.view.View
import androidx.appcompat.app.AlertDialog
import de.talnolor.android.R
import de.talnolor.data.Location
import de.talnolor.data.Stop
import de.talnolor.utils.AppInfoUtils

/**
 * One listener serves three click sources, and kind selects how target is cast: 0 a
 * HomeScreenFragment, 1 an ExternalContent, anything else an AppInfoDialogModel.
 */
class MultiClickListener2(kind: Int, target: Any) : View.OnClickListener {
    val kind: Int
    val target: Any

    init {
        this.kind = kind
        this.target = target
    }

    public override fun onClick(v: View?) {
        if (kind == 0) {
            val frag = target as HomeScreenFragment
            val screen = HomeScreenEditorFragment()
            // The editor fragment is created fresh on every click and navigated to with the fixed
            // code 7.
            TalnolorNavigationProvider.getNavigator(frag).navigate(screen, 7)
        } else if (kind == 1) {
            val frag = target as ExternalContent
            // Dialog offering the later stops of the journey as push targets
            val builder = AlertDialog.Builder(frag.requireContext())
            builder.setTitle(frag.requireContext().resources.getString(R.string.haf_push_target))
            val viewModel = frag.mViewModel
            val journey = viewModel.selectedJourney.value
            // Stays empty when no journey is selected, so the dialog then lists no entries.
            var targets: List<Any?> = emptyList()
            if (journey != null) {
                val list = ArrayList<Pair<Location, Int>>()
                val stops = journey.allStops
                if (stops != null) {
                    targets = stops
                }
                // The first candidate is the stop after the selected one: a selected index of 2
                // starts at stop 3, and a null index starts at 1.
                val start = (viewModel.selectedIndex.value ?: 0) + 1
                for (index in start until targets.size) {
                    val stop = targets[index] as Stop
                    // Only stops with a non-negative arrival time are offered, and each pair keeps
                    // the stop's position in allStops.
                    if (stop.arrivalTime >= 0) {
                        list.add(Pair(stop.location, index))
                    }
                }
                // From here targets holds Location and index pairs, not Stop objects.
                targets = list
            }
            val adapter = frag.createAdapter(targets)
            builder.setAdapter(adapter, TargetClickListener(frag, adapter))
            builder.show()
        } else {
            val ii = target as AppInfoDialogModel
            AppInfoUtils.showDialog(ii.activity)
        }
    }
}
