/*
 * Reports an app-foreground event, then works out which spoken-feedback screen reader is active
 * and reports it as a second event. Detection needs touch exploration to be on. It checks
 * installed spoken-feedback services against the enabled-services setting by package name, and
 * maps a single match to a short label.
 */
@file:JvmName("TrackingHelper")

package de.talnolor.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import de.talnolor.tracking.Webbug
import androidx.core.content.ContextCompat

/**
 * Keys are service package names; a single active reader whose package is not listed here is
 * reported as unknown.
 */
private val screenReaderNames = mapOf(
    "com.google.android.marvin.talkback" to "talkback",
    "com.samsung.accessibility" to "samsungaccessibility",
    "com.bjbyhd.screenreader_huawei" to "huaweiscreenreader",
    "com.samsung.android.app.talkback" to "samsungaccessibility-old"
)

fun Context.trackAppInForeground() {
    Webbug.trackEvent("app-brought-to-front")

    @Suppress("DEPRECATION")
    val screenReaderPackages: Set<String> = ContextCompat.getSystemService(this, AccessibilityManager::class.java)
        ?.takeIf { it.isEnabled && it.isTouchExplorationEnabled }
        ?.let {
            // The setting holds colon-separated flattened component names; entries that fail to
            // parse are dropped, and an empty setting yields no readers.
            val enabledServicesSetting = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            ).takeIf { they -> they.isNotEmpty() }
                ?.let { enabledAccessibilities ->
                    val splitter = TextUtils.SimpleStringSplitter(':')
                    splitter.setString(enabledAccessibilities);
                    (splitter as Iterable<String>).asSequence().mapNotNull { ComponentName.unflattenFromString(it) }
                        .toSet()
                }
            if (enabledServicesSetting != null) {
                // Only the package is compared, so any enabled component from a spoken-feedback
                // service's package counts as a match.
                it.installedAccessibilityServiceList
                    .filter { service ->
                        service.feedbackType and AccessibilityServiceInfo.FEEDBACK_SPOKEN == AccessibilityServiceInfo.FEEDBACK_SPOKEN
                                && enabledServicesSetting.any { serviceInfo ->
                            serviceInfo.packageName == service.resolveInfo.serviceInfo.packageName
                        }
                    }.mapNotNull { serviceInfo ->
                        return@mapNotNull serviceInfo.resolveInfo.serviceInfo.packageName
                    }.toSet()
            } else {
                emptySet()
            }
        } ?: emptySet()

    // For example, if only the talkback package matches, the label is "talkback"; if two packages
    // match, it is "unknown".
    val screenReader = when (screenReaderPackages.size) {
        0 -> "off"
        1 -> screenReaderPackages.single().let { screenReaderNames[it] } ?: "unknown"
        else -> "unknown"
    }

    Webbug.trackEvent(
        "accessibility-screenreader-used",
        Webbug.KeyValue("type", screenReader)
    )
}
