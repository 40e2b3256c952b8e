/*
 * Holds one Android Context in a final field for handing to other code.
 */
package ellazo;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
