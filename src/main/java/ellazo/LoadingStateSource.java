/*
 * Exposes a loading flag as LiveData so that observers can watch it change.
 */
package ellazo;

import androidx.lifecycle.LiveData;

public interface LoadingStateSource {

    LiveData<Boolean> getLoadingState();
}
