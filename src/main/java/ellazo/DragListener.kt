package ellazo

import de.talnolor.data.Location
import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * The request screen's drag and drop gesture: a location dropped on another becomes a request from
 * the dragged one to the one it was dropped on, and is searched at once (as the dial screen's
 * requestRoute does).
 */
class DragListener(private val screen: ConnectionRequestScreen) : DragAndDropListener<Location> {
    override fun onDragAndDrop(source: Location, target: Location) {
        screen.actions.run {
            requestParamsHolder.modify {
                start = source
                this.target = target
            }
            update()
            doSearch(false)
        }
    }
}
