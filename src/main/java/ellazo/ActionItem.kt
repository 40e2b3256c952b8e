/*
 * Shows a location option as a selectable, clickable board entry with a bold title and an empty
 * Location. Title and icon are mutable LiveData seeded from the option, so either can be replaced
 * later and observers of the getters see the change.
 */
package ellazo

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.talnolor.data.Location

public class ActionItem(context: Context, val action: LocationOption) :
    BoardItem(context, Location()), SpecialLocationItem {
    public val title: MutableLiveData<CharSequence> = MutableLiveData<CharSequence>(action.title)
    /**
     * The icon resource id comes from action.order, and getDrawable may return null, so the
     * LiveData is nullable.
     */
    public val icon: MutableLiveData<Drawable?> =
        MutableLiveData(ContextCompat.getDrawable(context, action.order))

    /**
     * True for every option type except CURRENT_POS.
     */
    fun isLoading(): Boolean {
        return action.type != LocationOption.Type.CURRENT_POS
    }

    override fun getTitleLive(): LiveData<CharSequence> {
        return title
    }

    override val isSelectable: Boolean
        get() = true

    override val isSmartSelectable: Boolean
        get() = true

    @Suppress("UNCHECKED_CAST")
    override fun getDrawableLive(): LiveData<Drawable> {
        return icon as LiveData<Drawable>
    }

    override val isClickable: Boolean
        get() = true

    override fun getTypeface(): Typeface {
        return Typeface.DEFAULT_BOLD
    }

    override val isMainMastFavorable: Boolean
        get() = false
}
