/*
 * A Gson TypeToken subclass that captures the full generic type JourneyProperty<String> at
 * runtime.
 */
package ellazo;

import com.google.gson.reflect.TypeToken;
import de.talnolor.data.JourneyProperty;

public final class StringLiveDataSource
        extends TypeToken<JourneyProperty<String>> {
}
