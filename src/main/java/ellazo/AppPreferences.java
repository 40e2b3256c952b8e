package ellazo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences (counters such as how often a tooltip was dismissed).
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public static SharedPreferences get(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }
}
