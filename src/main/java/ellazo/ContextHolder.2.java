package ellazo;

import android.content.Context;

/**
 * Holds a Context and nothing more.
 */
public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

}
