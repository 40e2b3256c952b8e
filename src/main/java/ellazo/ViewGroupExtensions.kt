/*
 * Provides a childViews extension that wraps a ViewGroup in ViewGroupIterable.
 */
package ellazo

import android.view.ViewGroup

fun ViewGroup.childViews(): ViewGroupIterable = ViewGroupIterable(this)
