package de.talnolor.utils

import android.content.Context
import android.net.Uri
import android.text.method.LinkMovementMethod
import android.widget.TextView

/**
 * Checks for the links that the app's own web view (WebViewActivity) opens.
 */
object WebContentUtils {

    /**
     * @return whether [uri] is a web page the in-app web view can show: an http or https address
     * with a host
     */
    @JvmStatic
    fun isUriValid(context: Context, uri: Uri?): Boolean =
        uri != null && isWebScheme(uri.scheme) && !uri.host.isNullOrEmpty()

    /**
     * @return the address to load for [uri], or null when it is no web address
     */
    @JvmStatic
    fun getTargetUrl(uri: Uri?): String? =
        if (uri != null && isWebScheme(uri.scheme)) uri.toString() else null

    /** Shows [html] in [view] as formatted text whose links can be followed. */
    @JvmStatic
    fun setHtmlText(view: TextView, html: String?) {
        view.text = fromHtml(html)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun isWebScheme(scheme: String?) =
        scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
}
