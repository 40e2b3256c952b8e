/*
 * Board item for a location in search results whose icon, title and description are LiveData built
 * from the base item's data together with the current search suggestion in queryState. Each of the
 * three outputs is built once in init by multiMapLiveData with a formatter or selector, so a new
 * queryState value derives them again. highlightMatches bolds the word prefixes that match
 * highlightText. The overridden flags decide selection, direction display and main-mast
 * eligibility from the location's type, products and refinement state, and from a config flag.
 */
package ellazo

import de.talnolor.app.MainConfig
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.lifecycle.LiveData
import de.talnolor.data.Location
import de.talnolor.utils.livedata.multiMapLiveData
import java.util.Locale
import java.util.regex.Pattern

@Suppress("UNCHECKED_CAST")
class LocationSearchItem(location: Location, context: Context, val refinable: Boolean) : BoardItem(context, location) {
    var itemType = Color.TRANSPARENT
    var highlightText: String? = null
    val queryState = StateLiveData<SearchSuggestion?>(null)
    val highlightedTitle: LiveData<CharSequence>
    val subtitle: LiveData<CharSequence>
    val icon: LiveData<Drawable>

    /**
     * Sets bold spans on the words of [text] that start with one of the words of [highlightText].
     */
    fun highlightMatches(text: CharSequence): CharSequence {
        // Both strings are lowercased with the default locale so that matching ignores case, while
        // the spans are set on the original text.
        val textStr = text.toString().lowercase(Locale.getDefault())
        val localHighlightText = highlightText?.trim()?.lowercase(Locale.getDefault())
        // A null, empty or whitespace-only highlightText leaves the text unchanged.
        if (localHighlightText == null || localHighlightText.isEmpty()) {
            return text
        }
        val descriptionTex = SpannableString(text)
        val regexSplit = Pattern.compile("(\\w*)")
        val regexTokens: Array<String> = Regex("\\W").split(localHighlightText).toTypedArray()
        val matcher = regexSplit.matcher(textStr)
        while (matcher.find()) {
            // The pattern also yields empty matches between words, and these are skipped.
            if (matcher.group().trim().isNotEmpty()) {
                for (token in regexTokens) {
                    if (matcher.group().startsWith(token, false)) {
                        val start = matcher.start(0)
                        // Only the matched prefix turns bold: for the word "berlin" and the token
                        // "ber", the span covers offsets 0 to 3.
                        val end = start + token.length
                        descriptionTex.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
                    }
                }
            }
        }
        return descriptionTex
    }

    override val dividerColor: Int
        get() = itemType

    override fun getDrawableLive(): LiveData<Drawable> {
        return icon
    }

    override fun getDescriptionLive(): LiveData<CharSequence> {
        return highlightedTitle
    }

    override fun getTitleLive(): LiveData<CharSequence> {
        return subtitle
    }

    override val lineCount: Int
        get() = Integer.MAX_VALUE

    override val isSpecialLocation: Boolean
        get() = true

    /**
     * True only when refinable, the base check passes, and either the suggestion came from history
     * or the location needs no refinement.
     */
    override val isMainMastFavorable: Boolean
        get() = refinable && super.isMainMastFavorable
                && (queryState.value?.fromHistory == true || !location.isToRefine)

    override val isSelectable: Boolean
        get() = !MainConfig.instance.getBoolean("STATION_LIST_HIDE_PRODUCTS", false)
                && location.type == 1 && !location.products.isEmpty()

    override val isDirectionHidden: Boolean
        get() = !directionHidden && (location.type == 1
                || location.type == 3 || location.type == 2) && geoPoint != null

    override val isClickable: Boolean
        get() = true

    /**
     * Always the inverse of isSelectable.
     */
    override val isSelectedState: Boolean
        get() = !isSelectable

    init {
        highlightedTitle = multiMapLiveData(descriptionText, queryState, SubjectFormatter(this)) as LiveData<CharSequence>
        subtitle = multiMapLiveData(titleText, queryState, TitleFormatter(this)) as LiveData<CharSequence>
        icon = multiMapLiveData(drawableData, queryState, IconSelector) as LiveData<Drawable>
    }
}
