/*
 * Lets callers add and remove consumers that receive multi-window mode change information.
 */
package ellazo;

import java.util.function.Consumer;
import androidx.core.app.MultiWindowModeChangedInfo;

public interface MultiWindowModeListeners {
    void addOnMultiWindowModeChangedListener(Consumer<MultiWindowModeChangedInfo> listener);

    void removeOnMultiWindowModeChangedListener(Consumer<MultiWindowModeChangedInfo> listener);
}
