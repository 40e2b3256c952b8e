package ellazo;

import android.content.res.Configuration;

public interface ConfigurationChangeSource {

    void addOnConfigurationChangedListener(Consumer<Configuration> listener);

    void removeOnConfigurationChangedListener(Consumer<Configuration> listener);

}
