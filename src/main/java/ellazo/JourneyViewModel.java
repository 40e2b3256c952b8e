/*
 * Holds two pieces of observable state: the list of journeys and the currently selected journey.
 */
package ellazo;

import java.util.List;

import de.talnolor.data.DataView;

public final class JourneyViewModel extends androidx.lifecycle.ViewModel {
    public final MutableLiveData<List<DataView>> journeysLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataView> selectedJourney = new MutableLiveData<>();
}
