package ellazo

import de.talnolor.data.Journey

/**
 * Train taken as "my train" on a journey's details screen (DialogActionClickListener kind 1), which the
 * MyTrain entry shows and the request screen can take as its departure (UseMyTrainAction).
 */
object MyTrainStore {
    var storedTrain: Journey? = null
}
