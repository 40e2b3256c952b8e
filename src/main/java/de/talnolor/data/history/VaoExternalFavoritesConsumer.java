package de.talnolor.data.history;

import java.util.List;

public interface VaoExternalFavoritesConsumer<T> {
    void setExternalFavorites(List<T> externalItems);

    /** @return the object that the consumer locks while it takes the external items */
    Object getLockObject();
}
