/*
 * Enables or disables an app component through the package manager: state 1 and 2 are the ENABLED
 * and DISABLED constants, flag 1 is DONT_KILL_APP, and any exception is caught and only reaches
 * the logger.
 */
package ellazo;

import androidx.work.Logger;
import android.content.ComponentName;
import android.content.Context;

public final class PackageManagerHelper {
    static {
        Logger.tagWithPrefix("PackageManagerHelper");
    }

    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger.get().getClass();
        } catch (Exception e) {
            Logger.get().getClass();
        }
    }
}
