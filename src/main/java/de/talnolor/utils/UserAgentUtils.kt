/*
 * Gives the HTTP user agent: the system's http.agent property, else getDefaultUserAgent().
 */
package de.talnolor.utils

import android.content.Context

object UserAgentUtils {

    @JvmStatic
    fun getUserAgent(context: Context): String = System.getProperty("http.agent").takeUnless { it.isNullOrEmpty() } ?: getDefaultUserAgent()
}
