/*
 * Routes each value seen by this androidx Observer to one of three actions, chosen by kind. Kind 0
 * pushes a taxi booking fragment onto the map screen's navigation stack and tells it to use the
 * current position. Kind 1 expands or collapses the map input layout's gestures based on a
 * bottom-sheet flag. Any other kind stores a GroupMetrics value on the connection overview adapter
 * and walks its connection nodes. Both target and the observed value are cast to the types that
 * kind expects, so a mismatch throws ClassCastException.
 */
package ellazo

import android.os.Bundle
import androidx.lifecycle.Observer

import de.talnolor.map.screen.MapScreen
import de.talnolor.tariff.xbook.ui.TaxiBookingFragment
import kotlin.Unit

/**
 * Observer shared by several screens: [kind] selects the action and [target] is the object it acts on.
 */
class ChangeListener4(val kind: Int, val target: Any) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as MapScreen
                it as Unit

                fragment.javaClass
                val dependencies = AppServices.instance
                val stackManager: FragmentStackController = fragment.provideTalnolorViewNavigation()

                (dependencies as AppDependencies).javaClass
                // A new fragment has no arguments bundle, so one is created here; any existing
                // bundle is kept and only gains the useCurrentPosition flag.
                val fragmentToDisplay = TaxiBookingFragment().apply {
                    arguments = (this.arguments ?: Bundle()).apply { putBoolean("useCurrentPosition", true) }
                }
                stackManager.push(fragmentToDisplay, 7)
            }
            1 -> {
                val fragment = target as ExpandableMapScreen
                val isBottomSheetToTop = it as Boolean

                // true switches the map input layout to mode 2, false to mode 1
                if (isBottomSheetToTop) {
                    fragment.mapInputLayout?.let {
                        val gestures = it.mapGestures
                        if (gestures.mode != 2) {
                            if (gestures.mode != 2) {
                                gestures.setState(2)
                                gestures.expand(true)
                            }
                            return
                        }
                    }
                }
                if (!isBottomSheetToTop) {
                    fragment.mapInputLayout?.let {
                        val gestures = it.mapGestures
                        if (gestures.mode != 1 && gestures.mode != 1) {
                            // When the gestures are already in mode 1 this step is skipped.
                            // Otherwise the panel is reset before collapsing, so repeated false
                            // values change nothing.
                            gestures.setState(1)
                            gestures.panel.reset()
                            gestures.collapse(true)
                        }
                    }
                }
            }
            else -> {
                val adapter = target as ConnectionOverviewAdapter

                adapter.javaClass
                // The value is stored before the node walk starts. With no header node, only
                // lastSelectedIndex changes.
                adapter.lastSelectedIndex = (it as GroupMetrics).maxRealDuration
                val node = adapter.headerNode
                if (node != null) {
                    ConnectionOverviewAdapter.forEachConnectionNode(node, ConfigValueSyncAction(adapter))
                }
            }
        }
    }
}
