package ellazo

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

/**
 * Lets a ViewGroup be iterated as a Sequence; each iterator call starts a fresh iterator over its children.
 */
class ViewGroupIterable(val ViewGroup: ViewGroup) : Sequence<View>
{
	override fun iterator(): Iterator<View>
	{
		return ViewGroup.iterator()
	}
}

fun wrapGroup(group: ViewGroup): Sequence<View> = ViewGroupIterable(group)
