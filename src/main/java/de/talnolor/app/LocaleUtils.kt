package de.talnolor.app

import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.ConfigurationCompat

/**
 * The app's own language for contexts that no activity sets up, such as a service's.
 */
object LocaleUtils {
    /**
     * Returns [context] under the app's chosen languages (the per-app language the user set for
     * this app), or [context] itself when the app follows the system's languages.
     */
    @JvmStatic
    fun setupLocale(context: Context): Context {
        val locales = AppCompatDelegate.getApplicationLocales()
        if (locales.isEmpty) return context
        val configuration = Configuration(context.resources.configuration)
        ConfigurationCompat.setLocales(configuration, locales)
        return context.createConfigurationContext(configuration)
    }
}
