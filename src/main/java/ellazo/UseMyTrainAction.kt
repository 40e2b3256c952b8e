package ellazo

import de.talnolor.ui.planner.screen.ConnectionRequestScreen

/**
 * Kind 3: the request screen's "my train as departure" menu entry (shown when
 * MY_TRAIN_SHOW_USE_AS_DEPARTURE_ACTION_MENU is set): the stored train (MyTrainStore, the train that the
 * MyTrain entry shows) becomes the request's departure journey, its first stop the reference stop, and
 * the screen shows it. Without a stored train nothing changes.
 */
class UseMyTrainAction(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (target as ConnectionRequestScreen).actions.run {
                val train = MyTrainStore.storedTrain ?: return
                requestParamsHolder.modify { setJourneyForDepartureStop(train) }
                update()
            }
        }
    }
}
