/*
 * Google Play version of PlatformKit. Location comes from the fused Google service, but only when
 * the Play services availability check returns 0. Store links use the market scheme, with the Play
 * website as a fallback. The services version is read from the package info of
 * "com.google.android.gms".
 */
package de.talnolor.platform

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import de.talnolor.positioning.LocationService
import com.google.android.gms.common.GoogleApiAvailability

class PlatformKitImpl : PlatformKit() {

    override val platform: Platform
        get() = Platform.GOOGLE

    override fun getLocationService(context: Context): LocationService? {
        // Any other result yields null, so callers must handle a missing location service.
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0) {
            return FusedGoogleLocationService.getInstance(context.applicationContext)
        }
        return null
    }

    override val locationServiceErrorMessageId: Int
        get() = R.string.haf_error_current_position_show_settings

    override fun getServicesVersionPrefix(context: Context, useDeviceLanguage: Boolean): String? {
        return getLocalizedString(context, R.string.haf_settings_info_play_services, useDeviceLanguage)
    }

    override fun getServicesVersion(context: Context): String? {
        val pm: PackageManager = context.packageManager
        // Stays "missing" when the package is not installed; otherwise it becomes "<versionName>
        // (Code: <versionCode>)".
        var version = "missing"
        try {
            val pinfo: PackageInfo = pm.getPackageInfo("com.google.android.gms", 0)
            version = """${pinfo.versionName} (Code: ${pinfo.versionCode})"""
        } catch (nnfe: PackageManager.NameNotFoundException) {
            // Ignore
        }
        return version
    }

    override fun openStoreReview(activity: Activity) {
        // Opens this app's own store page and falls back to the browser page if no store app
        // handles it.
        openStoreForApp(activity, activity.packageName, fallbackToBrowser = true)
    }

    override val storeAppUrl: String
        get() = "market://details?id="

    override val storeWebUrl: String
        get() = "https://play.google.com/store/apps/details?id="

}
