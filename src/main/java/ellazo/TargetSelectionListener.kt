package ellazo

import de.talnolor.data.Location

/**
 * The map planner's target choice (the map view model's StationTargetSetter: 100 the start, 200 the
 * target, 300 and up the vias): the chosen location goes into the planner's request.
 */
class TargetSelectionListener(private val screen: MapPlannerScreen) : StationSetter {
    override fun setStation(id: Int, location: Location) {
        screen.requestActions.onLocationSelected(id, location)
    }
}
