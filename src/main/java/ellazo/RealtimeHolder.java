/*
 * Pairs a Context with a RealtimeFormatter built from that same context at construction.
 */
package ellazo;

import android.content.Context;

import de.talnolor.utils.RealtimeFormatter;

public final class RealtimeHolder {
    public final Context context;
    public final RealtimeFormatter formatter;

    public RealtimeHolder(Context context) {
        this.context = context;
        this.formatter = new RealtimeFormatter(context);
    }
}
