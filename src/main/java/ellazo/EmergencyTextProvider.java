package ellazo;

import android.content.Context;

/** Context whose strings make the emergency text (DispatchingFunction kind 0 formats it). */
public final class EmergencyTextProvider {
    public final Context context;

    public EmergencyTextProvider(Context context) {
        this.context = context;
    }
}
