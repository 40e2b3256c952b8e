/*
 * Fetches collection commands as a flow for an integer-keyed request, and offers eager and lazy
 * sharing start instances.
 */
package ellazo;

import kotlinx.coroutines.flow.Flow;

public interface ResultSource2 {

    Flow<CollectionCommand> fetch(FetchRequest<Integer> request);

    final class Instances {

        public static final EagerSharingStarted PRIMARY = new EagerSharingStarted();

        public static final LazySharingStarted SECONDARY = new LazySharingStarted();
    }
}
