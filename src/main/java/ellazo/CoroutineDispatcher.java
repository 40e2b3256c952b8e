/*
 * Base dispatcher whose toString gives the main dispatcher and its immediate variant fixed names,
 * and names every other dispatcher by class and identity.
 */
package ellazo;

import androidx.core.util.DebugUtils;

public abstract class CoroutineDispatcher extends CoroutineScope2 {
    @Override // java.lang.Object
    public String toString() {
        DispatchersHolder holder = DispatchersHolder.INSTANCE;
        CoroutineDispatcher main = DispatcherProvider.main;
        String name;
        if (this == main) {
            name = "Dispatchers.Main";
        } else {
            CoroutineDispatcher immediate = null;
            try {
                immediate = main.getImmediate();
            } catch (UnsupportedOperationException e) {
                // the main dispatcher has no immediate variant
            }
            if (this == immediate) {
                name = "Dispatchers.Main.immediate";
            } else {
                name = null;
            }
        }
        // Example: a dispatcher of class IoPool that is neither of the two yields something like
        // IoPool@1b2c3d, with the hex address from DebugUtils.
        return name == null ? getClass().getSimpleName() + "@" + DebugUtils.getHexAddress(this) : name;
    }

    public abstract CoroutineDispatcher getImmediate();
}
