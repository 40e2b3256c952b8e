package ellazo

import android.view.View
import android.view.ViewGroup

/**
 * Lets a ViewGroup be iterated as a Sequence; each iterator call starts a fresh ViewGroupIterator.
 */
class ViewGroupIterable(val ViewGroup: ViewGroup) : Sequence<View>
{
	override fun iterator(): Iterator<View>
	{
		return ViewGroupIterator(ViewGroup)
	}
}
