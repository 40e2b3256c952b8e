/*
 * Lets callers register and unregister consumers that receive Configuration objects.
 */
package ellazo;

import java.util.function.Consumer;
import android.content.res.Configuration;

public interface ConfigurationChangeSource {

    void addOnConfigurationChangedListener(Consumer<Configuration> listener);

    void removeOnConfigurationChangedListener(Consumer<Configuration> listener);

}
