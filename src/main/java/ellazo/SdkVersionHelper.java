/*
 * Returns the SDK extension version for the Android R platform level.
 */
package ellazo;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkVersionHelper {

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}
