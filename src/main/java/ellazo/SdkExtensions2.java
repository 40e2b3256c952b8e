/*
 * Returns the device's SDK extension level for the Tiramisu extension.
 */
package ellazo;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensions2 {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU);
    }
}
