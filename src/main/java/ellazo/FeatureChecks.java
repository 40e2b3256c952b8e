/*
 * Answers device feature questions through the package manager and caches each answer in a static
 * field, so later calls reuse the first result.
 */
package ellazo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class FeatureChecks {
    public static Boolean cnGoogleFeatureCache;
    public static Boolean watchFeatureCache;
    public static Boolean cachedFeatureC;
    public static Boolean cachedFeatureD;

    @TargetApi(20)
    public static boolean isWatch(Context context) {
        PackageManager pm = context.getPackageManager();
        if (watchFeatureCache == null) {
            watchFeatureCache = pm.hasSystemFeature("android.hardware.type.watch");
        }
        return watchFeatureCache;
    }

    @TargetApi(26)
    public static boolean hasCnGoogleFeature(Context context) {
        FeatureChecks.isWatch(context);
        if (cnGoogleFeatureCache == null) {
            cnGoogleFeatureCache = context.getPackageManager().hasSystemFeature("cn.google");
        }
        // The cached feature flag counts only on API level 30 or higher; below that this returns
        // false even when the feature is present.
        return cnGoogleFeatureCache.booleanValue() && Build.VERSION.SDK_INT >= 30;
    }

}
