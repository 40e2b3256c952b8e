/*
 * Reads the SDK extension version for the Android S extension.
 */
package ellazo;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkExtensionUtils {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S);
    }
}
