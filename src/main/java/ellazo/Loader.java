package ellazo;

import androidx.core.util.Preconditions;
import java.util.Collections;
import java.util.List;

/**
 * Loads data of type {@code Data} for models of type {@code Model}.
 *
 * @param <Model> The type of the model object to be loaded.
 * @param <Data> The type of the loaded data.
 */
public interface Loader<Model, Data> {


    /**
     * Returns true if this loader is capable of loading data for the given model.
     *
     * @param model the model to check
     */
    boolean handles(Model model);

    /**
     * Returns a {@link Slot} describing how to load the data for the given model.
     */
    Slot<Data> buildLoadData(Model model, int edge, int region,
                             DecodeOptions decodeOptions);

    final class Slot<Data> {

        public final RequestKey sourceKey;

        public final List<RequestKey> alternateKeys;

        public final DataFetcher<Data> fetcher;

        public Slot(RequestKey key, DataFetcher<Data> fetcher2) {
            // This constructor always uses an empty alternate key list; key and fetcher must not
            // be null.
            List<RequestKey> alternateKeys = Collections.emptyList();
            Preconditions.checkNotNull(key);
            sourceKey = key;
            Preconditions.checkNotNull(alternateKeys);
            this.alternateKeys = alternateKeys;
            Preconditions.checkNotNull(fetcher2);
            fetcher = fetcher2;
        }

        public Slot() {
            // Always throws; slots come only from the two-argument constructor.
            throw null;
        }
    }
}
