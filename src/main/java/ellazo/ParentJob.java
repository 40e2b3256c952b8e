/*
 * Disposable handle that exposes its parent reference and a callback for a cancelled child.
 */
package ellazo;

import kotlinx.coroutines.DisposableHandle;

public interface ParentJob extends DisposableHandle {
    boolean childCancelled(Throwable cause);

    ContinuationRef getParent();
}
