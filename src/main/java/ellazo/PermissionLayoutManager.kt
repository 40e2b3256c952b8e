package ellazo

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays out the permission rows of the settings one below the other; the list does not scroll by
 * itself, the settings screen scrolls as a whole.
 */
class PermissionLayoutManager : LinearLayoutManager(null as Context?) {
    override fun canScrollVertically(): Boolean = false
}
