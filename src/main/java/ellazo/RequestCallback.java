/*
 * Callback that supplies a coroutine context, compares two items, receives a disposable handle and
 * is given the result.
 */
package ellazo;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.DisposableHandle;

public interface RequestCallback<R> {
    CoroutineContext getContext();

    boolean isSameItem(Object obj, Object obj2);

    void setDisposable(DisposableHandle disposable);

    void deliver(Object result);
}
