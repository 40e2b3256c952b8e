package de.talnolor.utils

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/**
 * Hands touches within the given bounds (in the parent's coordinates) on to the view.
 */
class ExtendedTouchDelegate(view: View, bounds: Rect) : TouchDelegate(bounds, view)
