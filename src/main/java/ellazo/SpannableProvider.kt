package ellazo

import android.text.SpannableStringBuilder

/** A piece of styled text that writes itself onto the end of a builder. */
interface SpannableProvider {
    fun appendTo(builder: SpannableStringBuilder)
}
