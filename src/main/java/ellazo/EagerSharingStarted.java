/*
 * fetch ignores the subscription count and returns a new SimpleFlow on every call. toString gives
 * the fixed name SharingStarted.Eagerly.
 */
package ellazo;

import kotlinx.coroutines.flow.Flow;

/**
 * Sharing strategy that starts eagerly.
 */
public final class EagerSharingStarted implements ResultSource2 {

    @Override
    public final Flow<ResultValue> fetch(ValueProvider<Integer> subscriptionCount) {
        return (Flow<ResultValue>) (Flow) new SimpleFlow();
    }

    @Override
    public final String toString() {
        return "SharingStarted.Eagerly";
    }

}
