/*
 * Abstract base for platform-specific services, combined with shared helpers built on the abstract
 * members. Subclasses supply the store URL prefixes, the location service, the services version
 * text and the location-off message id. The helpers use these to check for and open the app store,
 * load a string in a chosen locale, and show a dialog that leads to the location settings.
 */
package de.talnolor.platform

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import de.talnolor.common.R
import de.talnolor.positioning.LocationService
import de.talnolor.utils.viewUrl
import java.util.Locale

abstract class PlatformKit {

    /**
     * The [Platform] this [PlatformKit] is intended to use with.
     */
    abstract val platform: Platform

    /**
     * The [LocationService] to be used with this [Platform].
     * @param context the [Context] used to create the [LocationService] instance
     * @return An implementation of [LocationService] or `null`.
     */
    abstract fun getLocationService(context: Context): LocationService?

    /**
     * The resource id of a string describing, that the location service is off.
     */
    abstract val locationServiceErrorMessageId: Int

    /**
     * Both store URLs are prefixes: openStoreForApp appends the app id directly to them.
     */
    abstract val storeAppUrl: String
    abstract val storeWebUrl: String

    abstract fun getServicesVersionPrefix(context: Context, useDeviceLanguage: Boolean): String?

    abstract fun getServicesVersion(context: Context): String?

    abstract fun openStoreReview(activity: Activity)

    /**
     * Checks only whether some activity can handle a VIEW intent for the bare app store prefix; no
     * app id is appended.
     */
    fun isStoreAvailable(context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(storeAppUrl))
        val pm: PackageManager = context.packageManager
        val act: ResolveInfo? = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
        return act != null
    }

    open fun openStoreForApp(
        context: Context,
        appId: String,
        fallbackToBrowser: Boolean = false,
        flags: Int = 0
    ): Boolean {
        // && binds tighter than ||, so the web URL is tried only when the store URL fails and
        // fallbackToBrowser is true.
        return context.viewUrl(storeAppUrl + appId, flags)
            || fallbackToBrowser && context.viewUrl(storeWebUrl + appId, flags)
    }

    fun getLocalizedString(context: Context, id: Int, useDeviceLanguage: Boolean): String {
        // Without the device language, the string is always loaded in English.
        val locale = if (useDeviceLanguage) context.getResources().getConfiguration().locale else Locale.ENGLISH
        // Works on a copy, so the configuration of the passed context is left unchanged.
        val config = Configuration(context.getResources().getConfiguration())
        config.setLocale(locale)
        return context.createConfigurationContext(config).getString(id)
    }

    fun showLocationServiceErrorDialog(context: Context) {
        AlertDialog.Builder(context).apply {
            setTitle(R.string.haf_gps_off_title)
            setMessage(locationServiceErrorMessageId)
            setPositiveButton(R.string.haf_yes) { dialog, id ->
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                // A failure to start the settings screen is swallowed, so tapping "yes" cannot
                // crash the app.
                try {
                    context.startActivity(intent)
                } catch (ignored: Exception) {
                }
            }
            // A null listener means "no" just closes the dialog.
            setNegativeButton(R.string.haf_no, null)
            show()
        }
    }

}
