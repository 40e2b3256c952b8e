/*
 * Maps any non-null input to an Event wrapping the fixed snackbar item. It returns null when the
 * input is null or the snackbar config flag is off.
 */
package ellazo;

import kotlin.jvm.functions.Function1;
import de.talnolor.app.MainConfig;
import de.talnolor.utils.livedata.Event;

public final class HistoryEventMapper implements Function1 {

    public final HistorySnackbarWrapper item;

    public HistoryEventMapper(HistorySnackbarWrapper item) {
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        // The flag defaults to true when it is absent from the config. The input value itself only
        // matters for the null check.
        return obj != null && MainConfig.instance.getBoolean("HISTORY_DELETE_SHOW_SNACKBAR", true)
                ?
                new Event(item) : null;
    }
}
