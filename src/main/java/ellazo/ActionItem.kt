package ellazo

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import de.talnolor.data.Location

/**
 * A board entry for a location action, backed by an empty Location.
 */
public class ActionItem(context: Context, private val action: LocationOption) :
    BoardItem(context, Location()), SpecialLocationItem {
    public val title: MutableLiveData<CharSequence> = MutableLiveData<CharSequence>(action.title)
    public val icon: MutableLiveData<Drawable?> =
        MutableLiveData(ContextCompat.getDrawable(context, action.order))

    /**
     * Every action except CURRENT_POS reports itself as loading.
     */
    override fun isLoading(): Boolean {
        return action.type != LocationOption.Type.CURRENT_POS
    }

    override fun getTitleLive(): LiveData<CharSequence> {
        return title
    }

    override fun isSelectable(): Boolean {
        return true
    }

    override fun isSmartSelectable(): Boolean {
        return true
    }

    override fun getDrawableLive(): LiveData<Drawable?> {
        return icon
    }

    override fun isClickable(): Boolean {
        return true
    }

    override fun getTypeface(): Typeface? {
        return Typeface.DEFAULT_BOLD
    }

    override fun isMainMastFavorable(): Boolean {
        return false
    }
}
