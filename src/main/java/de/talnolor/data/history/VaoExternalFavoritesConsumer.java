package de.talnolor.data.history;

import java.util.List;

public interface VaoExternalFavoritesConsumer<T> {
    void setExternalFavorites(List<T> externalItems);
}
