/*
 * Extends URLSpan so a click first reports an optional tracking URL through Webbug.trackEvent,
 * then runs the normal link handling. The tracking URL survives parcelling because it is written
 * after the superclass state and read back after it.
 */
package de.talnolor.utils

import android.os.Parcel
import android.os.Parcelable
import android.text.style.URLSpan
import android.view.View

import de.talnolor.tracking.Webbug

internal open class TrackableURLSpan : URLSpan {
    protected val trackingUrl: String?

    constructor(s: String?, url: String? = null) : super(s) {
        this.trackingUrl = url
    }

    constructor(src: Parcel) : super(src) {
        trackingUrl = src.readString()
    }

    override fun onClick(widget: View) {
        trackingUrl?.run {
            Webbug.trackEvent(this)
        }
        super.onClick(widget)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // This must stay after super.writeToParcel so the Parcel constructor reads the fields in
        // the same order.
        dest.writeString(trackingUrl)
    }

    companion object {
        @JvmField
        var CREATOR: Parcelable.Creator<*> = object : Parcelable.Creator<Any?> {
            override fun createFromParcel(source: Parcel): Any? {
                return TrackableURLSpan(source)
            }

            override fun newArray(size: Int): Array<Any?> {
                return arrayOfNulls(size)
            }
        }
    }
}
