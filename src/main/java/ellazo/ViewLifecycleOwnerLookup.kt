/*
 * Stores and finds the lifecycle owner a view tree carries under the view-tree lifecycle-owner
 * tag.
 */
package ellazo

import androidx.lifecycle.LifecycleOwner

import android.view.View
import androidx.lifecycle.runtime.R

/**
 * Programmatic equivalent of the `findViewTreeLifecycleOwner` extension function.
 */
object ViewLifecycleOwnerLookup {

    @JvmStatic
    fun findViewTreeLifecycleOwner(view: View): LifecycleOwner? {
        // Checks the view itself, then each View ancestor, stopping at the first non-View parent;
        // the nearest tagged owner wins.
        return generateSequence(view) { currentView -> currentView.parent as? View }
            .mapNotNull { viewParent -> viewParent.getTag(R.id.view_tree_lifecycle_owner) as? LifecycleOwner }
            .firstOrNull()
    }

    @JvmStatic
    fun setViewTreeLifecycleOwner(view: View, owner: LifecycleOwner?) {
        // Passing null clears this view's owner.
        view.setTag(R.id.view_tree_lifecycle_owner, owner)
    }
}
