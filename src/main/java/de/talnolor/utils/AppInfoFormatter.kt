package de.talnolor.utils

import android.content.Context
import android.os.Build
import androidx.core.os.ConfigurationCompat
import de.talnolor.android.R
import java.util.Locale
import java.util.TimeZone

/**
 * The device's and app's data as the info screens and the feedback mail show them.
 */
object AppInfoFormatter {
    /** Returns the device's maker and model, e.g. "Google Pixel 7". */
    @JvmStatic
    fun getModelName(): String = Build.MANUFACTURER + " " + Build.MODEL

    /** Returns the language of the app's current configuration, e.g. "de". */
    @JvmStatic
    fun getLanguage(context: Context): String = locale(context).language

    /** Returns the locale of the app's current configuration, e.g. "de_DE". */
    @JvmStatic
    fun getLocale(context: Context): String = locale(context).toString()

    /** Returns the id of the device's time zone, e.g. "Europe/Berlin". */
    @JvmStatic
    fun getTimezone(): String = TimeZone.getDefault().id

    /** Returns the app's copyright line, with the year of its build. */
    @JvmStatic
    fun getCopyrightString(context: Context): String = context.getString(R.string.haf_info_copyright, versionBuildYear)

    private fun locale(context: Context): Locale =
        ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
}
