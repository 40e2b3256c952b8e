/*
 * Reports whether the current user's storage is unlocked by asking the system UserManager.
 */
package ellazo;

import android.content.Context;
import android.os.UserManager;

public final class DeviceUnlockCheck {
    public static boolean isUserUnlocked2(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
