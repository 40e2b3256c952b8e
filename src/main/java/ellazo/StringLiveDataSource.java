package ellazo;

import de.talnolor.data.JourneyProperty;

public final class StringLiveDataSource
        extends TypeToken<JourneyProperty<String>> {
}
