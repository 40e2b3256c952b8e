/*
 * Board item for a stop: it reports itself as a stop marker, draws its text in bold, and has an
 * icon LiveData that starts with the stop drawable. isEnabled defers to the base class because
 * enabled is always true.
 */
package ellazo

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import de.talnolor.common.R
import de.talnolor.data.Location

open class StopLocationMarker(context: Context, location: Location) : BoardItem(context, location) {

    private val enabled = true
    internal val iconLiveData = InitialValueLiveData<Drawable?>(ContextCompat.getDrawable(context, R.drawable.haf_loc_stop))

    override fun isEnabled(): Boolean {
        return enabled && super.isEnabled()
    }

    override fun getIconLiveData(): LiveData<Drawable?> {
        return iconLiveData
    }

    override fun isStopMarker(): Boolean = true

    override fun getTypeface(): Typeface = Typeface.DEFAULT_BOLD
}
