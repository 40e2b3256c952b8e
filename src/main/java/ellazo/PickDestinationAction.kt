package ellazo

/**
 * The history flyout's "pick destination" button on the map planner: the target is emptied for the
 * next input (code 200) and the planner flyout opens.
 */
class PickDestinationAction(private val screen: MapPlannerScreen) : () -> kotlin.Unit {
    override fun invoke() {
        screen.showFlyoutThen {
            screen.requestActions.nextLocation = 200
            screen.requestActions.applyNextLocationParams()
        }
    }
}
