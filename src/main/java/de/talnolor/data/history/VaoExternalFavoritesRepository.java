/*
 * Declares removal of external items, with a static no-op fallback that takes the repository.
 */
package de.talnolor.data.history;

public interface VaoExternalFavoritesRepository {
    void deleteExternalItems();

    final class DefaultImpls {
        public static void deleteExternalItems(VaoExternalFavoritesRepository vaoExternalFavoritesRepository) {

        }
    }
}
