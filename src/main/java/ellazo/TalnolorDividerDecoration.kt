package ellazo

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * A vertical list's divider, drawn with the given drawable between the rows.
 */
class TalnolorDividerDecoration(@DrawableRes divider: Int, context: Context) :
    DividerItemDecoration(context, VERTICAL) {

    init {
        ContextCompat.getDrawable(context, divider)?.let { setDrawable(it) }
    }
}
