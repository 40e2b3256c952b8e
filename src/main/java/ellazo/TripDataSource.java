package ellazo;

import java.util.List;

/**
 * Messages of a whole trip or list, with the containers that hold the messages of its parts.
 */
public interface TripDataSource extends MessageContainer2 {
    List<? extends MessageContainer2> getMessageContainers();
}
