/*
 * Serves two roles through one owner object. As an insets listener the owner must be a Toolbar,
 * and as a location search callback it must be a TakeMeThereController, so an instance works only
 * in the role matching its owner. Insets become margins on the view and top padding on the
 * toolbar, and picked locations update the controller's view model.
 */
package ellazo

import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import android.view.View
import android.view.ViewGroup
import de.talnolor.data.Location
import de.talnolor.utils.CurrentPositionResolver
import de.talnolor.utils.findActivity

/**
 * Applies window insets to the margins of a view and the padding of a toolbar, and handles picked locations.
 */
class LocationAndInsetsListener(val owner: Any?) : OnApplyWindowInsetsListener, LocationSearch.Callback {

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val toolbar = owner as Toolbar

        val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        val left = barInsets.left
        // The bottom margin is the larger of the system bar and keyboard insets, so 48 and 300
        // give 300 and the view sits above an open keyboard.
        val max = Math.max(barInsets.bottom, imeInsets.bottom)
        layoutParams.setMargins(left, 0, barInsets.right, max)
        view.layoutParams = layoutParams

        val paddingLeft = toolbar.paddingLeft
        val paddingRight = toolbar.paddingRight
        val paddingBottom = toolbar.paddingBottom
        // Only the top padding changes, to the system bar top inset, and the other sides keep
        // their values.
        toolbar.setPadding(paddingLeft, barInsets.top, paddingRight, paddingBottom)

        // Consumed insets are not passed on to child views.
        return WindowInsetsCompat.CONSUMED
    }

    override fun onResult(i: Int, location: Location?) {
        val controller = owner as TakeMeThereController
        if (location != null) {
            // An index of -1 sets the main location, and any other index addresses a preferred
            // station slot.
            if (i == -1) {
                controller.viewModel.setLocation(location)
                // A location of type 98 also starts resolving the current position on a new
                // thread, which is skipped when the context has no activity.
                if (location.type == 98) {
                    val activity = controller.context.findActivity()
                    if (activity != null) {
                        val callback = ResolverCallback(1, controller)
                        controller.positionResolver =
                            CurrentPositionResolver(
                                activity,
                                controller.activityResultLauncher,
                                null,
                                callback,
                                0
                            )
                        controller.positionResolver!!.startOnNewThread()
                    }
                }
            } else {
                val viewModel = controller.viewModel
                if (i < viewModel.maxPreferredStations) {
                    val mutable = viewModel.mutableCandidate
                    val value = mutable.value
                    if (value != null) {
                        val preferredStations = value.preferredStations
                        if (preferredStations != null) {
                            val list = preferredStations.toMutableList()
                            // An index past the end appends instead, so with one station and index
                            // 2 the location lands at index 1.
                            if (i < list.size) {
                                list[i] = location
                            } else {
                                list.add(location)
                            }

                            val value1 = mutable.value
                            mutable.value = if (value1 != null) value1.copy(preferredStations = list) else null
                        }
                    }
                }
            }
        }

        // onDiscard runs on every result, including a null location or an index at or above the
        // limit.
        val onDiscard = controller.onDiscard
        if (onDiscard != null) {
            onDiscard.invoke()
        }
    }
}
