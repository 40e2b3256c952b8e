package ellazo;

import de.talnolor.data.Journey;
import de.talnolor.data.Stop;
import de.talnolor.data.Timestamp;

/**
 * One entry of a station table: a journey, its stop at the station and the day that its times count from.
 */
public interface ListEntry {

    Stop getStop();

    Timestamp getDate();

    Journey getJourney();
}
