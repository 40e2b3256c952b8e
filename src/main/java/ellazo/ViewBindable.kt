package ellazo

import android.view.View

/**
 * Something that shows its data in a given view.
 */
interface ViewBindable {
    fun bindView(view: View?)
}
