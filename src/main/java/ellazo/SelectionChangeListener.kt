package ellazo

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import de.talnolor.android.R
import de.talnolor.utils.livedata.Event
import de.talnolor.utils.setVisible
import kotlinx.coroutines.async

/**
 * A request that the kids' dial asked for ([DialRequestViewModel.selectionChanges]) is validated once:
 * its locations, the current position among them, are resolved while the waiting overlay shows; the
 * screen's [DialRequestScreen.requestValidatorCallback] hears the result.
 */
class SelectionChangeListener(private val screen: DialRequestScreen) : Observer<Event<RequestParams2>> {
    override fun onChanged(value: Event<RequestParams2>) {
        val params = value.consume() ?: return
        val owner = screen.viewLifecycleOwner
        screen.overlayJob = owner.lifecycleScope.async {
            screen.view?.findViewById<View>(R.id.kids_overlay_waiting)?.setVisible(true)
        }
        val task = LocationResolveTask(
            screen.requireActivity(), owner, screen.provideTalnolorViewNavigation(),
            screen.permissionsRequest, params, screen.requestValidatorCallback
        )
        screen.permissionHelper = PermissionStateHolder(task)
        task.start()
    }
}
