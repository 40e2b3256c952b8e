/*
 * Implemented by anything that fills a given view, which may be null.
 */
package ellazo

import android.view.View

interface ViewBindable {
    fun bindView(view: View?)
}
