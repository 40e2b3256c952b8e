@file:JvmName("AccessibilityUtils")

package de.talnolor.utils

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

// Get the system's accessibility manager.
private val Context.accessibilityManager: AccessibilityManager?
    get() {
        return ContextCompat.getSystemService(this, AccessibilityManager::class.java)
    }

// Return true if accessibility and touch exploration are both enabled.
val Context?.isScreenReaderEnabled: Boolean
    get() {
        // Without a context or accessibility manager this reports false, so callers never need a
        // null check of their own.
        return this?.accessibilityManager?.let { accessibilityManager ->
            accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled
        } ?: false
    }

// Send an announcement event so the screen reader reads the message.
fun Context.announceForAccessibility(message: CharSequence) {
    accessibilityManager?.let { accessibilityManager ->
        if (accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled) {
            val accessibilityEvent =
                AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            // The event carries the spoken message in its text list, so an empty list would
            // announce nothing.
            accessibilityEvent.text.add(message)
            accessibilityManager.sendAccessibilityEvent(accessibilityEvent)
        }
    }
}

// Send an announcement event so the screen reader reads the message.
fun Context.announceForAccessibility(@StringRes messageResId: Int) {
    // getText keeps any styling of the resource, which plain getString would drop.
    announceForAccessibility(getText(messageResId))
}
