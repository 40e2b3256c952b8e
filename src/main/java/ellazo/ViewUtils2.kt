/*
 * Static view helpers. One finds the first descendant with an id while skipping the group itself;
 * the other reads the first flag from the BAIM context of a server response's first result.
 */
package ellazo

import android.view.View
import android.view.ViewGroup

object ViewUtils2 {
    @JvmStatic
    fun findChildView(id: Int, view: View?): View? {
        if (view !is ViewGroup) return null

        val childCount = view.childCount
        for (i in 0..(childCount - 1)) {
            // findViewById also matches the child itself, so the first child, in order, that holds
            // the id wins.
            view.getChildAt(i).findViewById<View?>(id)?.let { return it }
        }
        return null
    }

    @JvmStatic
    @Throws(Exception::class)
    fun readBaimResult(serverResponse: ServerResponse): Boolean {
        // A first result whose data is missing or not a ReconstructionContext throws.
        val baimContext = (serverResponse.results[0]?.data as? ReconstructionContext)
            ?: throw Exception("Error while paring BAIM context")
        return baimContext.baim[0]
    }
}
