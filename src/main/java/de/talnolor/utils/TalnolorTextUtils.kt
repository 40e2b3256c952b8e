@file:JvmName("TalnolorTextUtils")

package de.talnolor.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.text.Collator

/**
 * A null string becomes "", so callers never get null back.
 */
fun nullToEmpty(string: String?): String {
    return string ?: ""
}

fun nullToEmpty(string: CharSequence?): CharSequence {
    return string ?: ""
}

fun fromHtml(string: String?): Spanned {
    return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY)
}

fun Spanned.containsUrlSpan(): Boolean {
    val spans = getSpans(0, length, URLSpan::class.java)
    return spans.isNotEmpty()
}

/**
 * The bold span covers the whole text and is exclusive at both ends, so text added before or after
 * it later is not bold.
 */
fun CharSequence?.emphasize(): CharSequence {
    return SpannableString.valueOf(nullToEmpty(this)).apply {
        setSpan(StyleSpan(Typeface.BOLD), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Flags 0 is used here, unlike the other helpers that pass SPAN_EXCLUSIVE_EXCLUSIVE.
 */
fun CharSequence.strikeThrough(): SpannableString {
    return SpannableString.valueOf(this).apply {
        setSpan(StrikethroughSpan(), 0, this.length, 0)
    }
}

fun CharSequence?.attachUrl(url: String?): CharSequence {
    return SpannableString.valueOf(nullToEmpty(this)).apply {
        setSpan(URLSpan(url), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

}

fun CharSequence.color(color: Int): SpannableString {
    return SpannableString.valueOf(this).apply {
        setSpan(ForegroundColorSpan(color), 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun CharSequence.color(context: Context, colorRes: Int): SpannableString {
    return color(ContextCompat.getColor(context, colorRes))
}

/**
 * If the listener is null, the text is still clickable, but a click does nothing.
 */
fun CharSequence?.addClickListener(listener: Runnable?): CharSequence {
    return SpannableString.valueOf(nullToEmpty(this)).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.run()
            }
        }, 0, this.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Gets the id of a string resource by its name
 *
 * @param name     The string resource name
 * @return the id of the resource, or 0 if there is none
 */
@SuppressLint("DiscouragedApi")
fun Context.getResourceStringId(name: String?): Int {
    // A null name gives 0, the same value getIdentifier returns when no resource has that name.
    return if (name != null) {
        resources.getIdentifier(name, "string", packageName)
    } else {
        0
    }
}

/**
 * Gets the string of a string resource by its name
 *
 * @param name     The string resource name
 * @param default the default id, or -1 for none
 * @return the string of the resource
 */
fun Context.getResourceStringByName(name: String?, @StringRes default: Int): String? {
    // Id 0 means the name was not found and -1 means there is no default. If both miss, the result
    // is null and no lookup is made.
    val id = getResourceStringId(name).takeIf { it != 0 }
        ?: default.takeIf { it != -1 }
    return id?.let {
        resources.getString(it)
    }
}

/**
 * Gets the string of a string resource by its name
 *
 * @param name    The string resource name
 * @param default the default text
 * @return the string of the resource
 */
fun Context.getResourceStringByName(name: String?, default: String?): String? {
    return getResourceTextByName(name, default)?.toString()
}

/**
 * Gets the text of a string resource by its name
 *
 * @param name     The resource name
 * @param fallback the default text
 * @return the text of the resource
 */
fun Context.getResourceTextByName(name: String?, fallback: CharSequence?): CharSequence? {
    if (name == null) {
        return fallback
    }

    // Id 0 is treated as not found, so the fallback is returned.
    val id = getResourceStringId(name).takeIf { it != 0 }
    if (id != null) {
        var result: CharSequence? = name
        try {
            // If the lookup throws NotFoundException, the resource name itself is returned as the
            // text. Only a null text falls through to the fallback.
            result = resources.getText(id)
        } catch (ignore: Resources.NotFoundException) {
            // the resource name is kept as text
        }
        if (result != null) {
            return result
        }
    }

    return fallback
}

/**
 * Returns the longest run, from start up to end (exclusive), that is all digits or all non-digits,
 * matching the kind of the first character. Example: "ab12c" with start 0 gives "ab"; with start 2
 * it gives "12". Start must be a valid index, even when end <= start.
 */
fun getChunk(s: String, end: Int, start: Int): String {
    val builder = StringBuilder()
    var c = s[start]
    builder.append(c)
    var i = start + 1
    return if (c.isDigit()) {
        while (i < end) {
            c = s[i]
            if (!c.isDigit()) break
            builder.append(c)
            i++
        }
        builder.toString()
    } else {
        while (i < end) {
            c = s[i]
            if (c.isDigit()) break
            builder.append(c)
            i++
        }
        builder.toString()
    }
}

fun getTextWithImages(text: CharSequence, images: List<Drawable>): CharSequence {
    val builder = SpannableStringBuilder().apply {
        append(text)
        // The separating space is only added after non-empty text, so an image-only result has no
        // leading space.
        if (this.isNotEmpty()) append(' ')

        for (image in images) {
            appendImage(image)
        }
    }
    return builder
}

fun SpannableStringBuilder.appendImage(drawable: Drawable) {
    val span = ImageSpan(drawable, ImageSpan.ALIGN_BASELINE)

    // The image span replaces the plain space at length - 2. The no-break space after it gives the
    // span a following character; it must stay or the span's end index moves.
    append(" \u00A0") // don't remove that one
    setSpan(span, length - 2, length - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    // The zero-width space lets a line break fall between two images.
    append("\u200B") // zerospace for word wrapping
}

fun compareLocaleStrings(firstString: String?, secondString: String?): Int {
    // Null sorts as if it were the text "---".
    val firstStringNullsafe = firstString ?: "---"
    val secondStringNullsafe = secondString ?: "---"
    val collator = Collator.getInstance()
    // SECONDARY strength treats case differences as equal but still tells accented letters apart.
    // The collator uses the current default locale.
    collator.strength = Collator.SECONDARY
    return collator.compare(firstStringNullsafe, secondStringNullsafe)
}

/**
 * Only the ASCII digits 0 to 9 count (':' follows '9'). Other Unicode digits are not digits here.
 */
fun Char.isDigit(): Boolean {
    val lower = code >= '0'.code
    val upper = code < ':'.code
    return lower && upper
}
