/*
 * Wraps an Android Context as a TextFormatter whose only state is that context.
 */
package ellazo;

import android.content.Context;

public final class DepartureArrivalFormatter implements TextFormatter {
    public final Context context;

    public DepartureArrivalFormatter(Context context) {
        this.context = context;
    }
}
