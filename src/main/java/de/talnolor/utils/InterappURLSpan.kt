package de.talnolor.utils

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import de.talnolor.app.WebViewActivity
import de.talnolor.tracking.Webbug

/**
 * URLSpan that opens valid URLs within this app in a web view.
 */
private class InterappURLSpan : TrackableURLSpan {

    companion object {

        /**
         * Parcelable needs this creator to rebuild the span from a parcel. newArray only allocates
         * nulls.
         */
        var CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any> {
            override fun createFromParcel(source: Parcel): Any {
                return InterappURLSpan(source)
            }

            override fun newArray(size: Int): Array<Any?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Creates a span which will open the given URL in a web view on click.
     *
     * @param url         the URL to open in a web view or via fallback
     * @param trackingUrl the URL to use for tracking
     * @see TrackableURLSpan.TrackableURLSpan
     */
    constructor(url: String?, trackingUrl: String? = null) : super(url, trackingUrl)

    constructor(src: Parcel) : super(src)

    override fun onClick(widget: View) {
        val uri = Uri.parse(url)
        val context = widget.context

        // Only a valid URI is opened in the in-app web view, and only then is the tracking event
        // sent. Anything else uses the parent span's click handling.
        if (WebContentUtils.isUriValid(context, uri)) {
            trackingUrl?.let { Webbug.trackEvent(it) }
            context.startActivity(
                    Intent(widget.context, WebViewActivity::class.java)
                            .setData(uri)
                            .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            )
        } else {
            super.onClick(widget)
        }
    }
}
