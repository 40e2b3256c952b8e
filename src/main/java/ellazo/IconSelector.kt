package ellazo

import android.graphics.drawable.Drawable

/**
 * A location search result's icon: the suggestion's own icon where the query state holds one, else
 * the location's.
 */
object IconSelector : (Drawable?, SearchSuggestion?) -> Drawable? {
    override fun invoke(drawable: Drawable?, suggestion: SearchSuggestion?): Drawable? = suggestion?.icon ?: drawable
}
