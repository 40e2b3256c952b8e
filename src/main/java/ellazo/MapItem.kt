package ellazo

import android.view.View
import kotlin.Unit

/**
 * The expanded content that a [MapItemFactory] gives a location's flyout: its view, an optional label,
 * and [onContentChanged], which the item calls when its content changed size.
 */
open class MapItem(
    val view: View,
) {
    var onContentChanged: (() -> Unit)? = null

    /**
     * No label by default; subclasses override this to supply one.
     */
    open val label: String? get() = null

    open fun onCollapsed() {}

    open fun onExpanded() {}
}
