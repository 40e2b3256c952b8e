/*
 * Forwards back presses and the drag-and-drop of two locations to the wrapped fragment, casting it
 * to the matching screen type on each call.
 */
package ellazo

import de.talnolor.data.Location

class DelegatingListener(
    private val target: BaseFragment
) : BaseFragment.BackPressHandler, DragAndDropListener<Location> {
    override fun run(): Boolean {
        return (target as BackHandlingFragment).handleBack(false)
    }

    override fun onDragAndDrop(start: Location, end: Location) {
        (target as DialRequestScreen).requestRoute(
            start,
            end
        )
    }
}
