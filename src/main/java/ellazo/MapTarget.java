package ellazo;

import de.talnolor.data.Stop;

/**
 * What a map can show: a connection or one of its sections, between a departure and an arrival stop.
 */
public interface MapTarget {
    int getDuration();

    int getDistance();

    Stop getDepartureStop();

    Stop getArrivalStop();
}
