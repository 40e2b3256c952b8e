/*
 * Coroutine context element that receives errors raised within a coroutine context;
 * Factory.INSTANCE is the singleton key under which such a listener is looked up.
 */
package ellazo;

import kotlin.coroutines.CoroutineContext;
import java.lang.reflect.InvocationTargetException;

public interface ErrorListener extends CoroutineContext.Element {
    void onError(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException;

    public static final class Factory implements CoroutineContext.Key<ErrorListener> {
        public static final Factory INSTANCE = new Factory();

    }
}
