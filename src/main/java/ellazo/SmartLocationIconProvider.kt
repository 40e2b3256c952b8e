/*
 * Picks an icon for a smart location candidate: the location's resource drawable when one exists,
 * otherwise a fixed current-position drawable.
 */
package ellazo

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import de.talnolor.data.history.SmartLocationCandidateImpl
import de.talnolor.utils.LocationResourceProvider

class SmartLocationIconProvider(private val context: Context): (SmartLocationCandidateImpl) -> Drawable? {
    override fun invoke(candidate: SmartLocationCandidateImpl): Drawable? {
        val location = candidate.location
        if (location != null) {
            LocationResourceProvider(context, location).drawable?.let { return it }
        }
        // This is reached when the candidate has no location or the provider yields no drawable.
        return ContextCompat.getDrawable(context, de.talnolor.common.R.drawable.haf_emoji_curr_pos)
    }
}
