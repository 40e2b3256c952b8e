package de.talnolor.utils

import android.content.Context

/**
 * The user agent that the app sends to its servers.
 */
object UserAgentUtils {

    @JvmStatic
    fun getUserAgent(context: Context): String = System.getProperty("http.agent").takeUnless { it.isNullOrEmpty() } ?: getDefaultUserAgent()
}
