package de.talnolor.utils

import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import de.talnolor.tracking.Webbug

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

    /** @return [text] as an HTML link to [url], or the plain text without a url */
    @JvmStatic
    fun asHref(text: String, url: String?): String =
        if (url.isNullOrEmpty()) text else "<a href=\"$url\">$text</a>"

    /** Shows [html] in [view] as formatted text whose links can be followed. */
    @JvmStatic
    fun setHtmlText(view: TextView, html: String?) {
        view.text = fromHtml(html)
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** As [setHtmlText]; following one of the links is tracked as the event [trackingKey]. */
    @JvmStatic
    fun setHtmlText(view: TextView, html: String?, trackingKey: String) {
        val text = SpannableString(fromHtml(html))
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : URLSpan(span.url) {
                override fun onClick(widget: View) {
                    Webbug.trackEvent(trackingKey)
                    super.onClick(widget)
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** [html] as formatted text; with [addWebLinks] its plain web addresses become links too. */
    @JvmStatic
    fun linkifyHtml(context: Context, html: String?, addWebLinks: Boolean): CharSequence {
        val text = SpannableString(fromHtml(html))
        if (addWebLinks) Linkify.addLinks(text, Linkify.WEB_URLS)
        return text
    }

    private fun isWebScheme(scheme: String?) =
        scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
}
