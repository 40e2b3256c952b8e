/*
 * View model holding LiveData channels for a history screen: smart locations, request history,
 * connections, two kinds of location candidate, a Unit event and an integer, plus two string event
 * channels. Each pair of fields refers to one MutableLiveData: the typed Mutable field is for
 * posting and its raw-typed twin is for observing. Except for the integer, the values are wrapped
 * in Event.
 */
package ellazo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.utils.livedata.Event;

public final class HistoryHostViewModel extends ViewModel {
    public final MutableLiveData smartLocation;
    public final MutableLiveData<Event<HistoryItem<SmartLocation>>> smartLocationMutable;
    public final MutableLiveData history;
    public final MutableLiveData<Event<HistoryItem<RequestParams2>>> historyMutable;
    public final MutableLiveData smartLocationCandidate;
    public final MutableLiveData<Event<HistoryItem<Connection>>> smartLocationCandidateMutable;
    public final MutableLiveData candidate;
    public final MutableLiveData<Event<SmartLocationCandidate>> candidateMutable;
    public final MutableLiveData candidateAlt;
    public final MutableLiveData<Event<SmartLocationCandidate>> candidateMutableAlt;
    public final MutableLiveData event;
    public final MutableLiveData<Event<Unit>> eventMutable;
    public final MutableLiveData integer;
    public final MutableLiveData<Integer> integerMutable;
    /** Tags of the saved connections' tabs (history, connections) shown from here; the screen tracks them. */
    public final MutableLiveData<Event<String>> historyEvent = new MutableLiveData<>();
    public final MutableLiveData<Event<String>> connectionEvent = new MutableLiveData<>();


    public HistoryHostViewModel() {

        this.smartLocationMutable = new MutableLiveData<>();
        // The twin is given the very same instance, so observers of either field see every value
        // posted through the other.
        this.smartLocation = smartLocationMutable;

        this.historyMutable = new MutableLiveData<>();
        this.history = historyMutable;

        this.smartLocationCandidateMutable = new MutableLiveData<>();
        this.smartLocationCandidate = smartLocationCandidateMutable;

        this.candidateMutable = new MutableLiveData<>();
        this.candidate = candidateMutable;

        this.candidateMutableAlt = new MutableLiveData<>();
        // candidate and candidateAlt carry the same type but are separate instances, so a value
        // posted to one never reaches the other.
        this.candidateAlt = candidateMutableAlt;

        this.eventMutable = new MutableLiveData<>();
        this.event = eventMutable;

        // This channel holds a plain Integer, not an Event wrapper.
        this.integerMutable = new MutableLiveData<>();
        this.integer = integerMutable;
    }
}
