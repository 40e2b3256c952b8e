/*
 * Value object describing when background work may run: a network type, battery, charging, idle
 * and storage flags, and content-URI triggers with their delays. Every field has a default, and
 * DEFAULT is an instance built with all of them. equals and hashCode are written by hand over all
 * eight fields, so equal instances share a hash code. ContentUriTrigger does the same over its URI
 * and descendants flag.
 */
package ellazo

import androidx.work.NetworkType
import android.net.Uri

class WorkConstraints(
    val requiredNetworkType: NetworkType = NetworkType.NOT_REQUIRED,
    val requiresBatteryNotLow: Boolean = false,
    val requiresCharging: Boolean = false,
    val requiresDeviceIdle: Boolean = false,
    val requiresStorageNotLow: Boolean = false,
    val contentUpdateDelayMillis: Long = -1,
    val contentTriggerMaxDelayMillis: Long = -1,
    val contentUriTriggers: Set<ContentUriTrigger> = emptySet()
){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so a subclass instance never equals a WorkConstraints.
        if (other == null || WorkConstraints::class.java != other::class.java) return false
        val other1 = other as WorkConstraints
        return requiresBatteryNotLow == other1.requiresBatteryNotLow && requiresCharging == other1.requiresCharging && requiresDeviceIdle == other1.requiresDeviceIdle && requiresStorageNotLow == other1.requiresStorageNotLow && contentUpdateDelayMillis == other1.contentUpdateDelayMillis && contentTriggerMaxDelayMillis == other1.contentTriggerMaxDelayMillis && requiredNetworkType == other1.requiredNetworkType && contentUriTriggers == other1.contentUriTriggers
    }

    override fun hashCode(): Int {
        val n =
            requiredNetworkType.hashCode() * 31 + (if (requiresBatteryNotLow) 1 else 0)
        val n2 = n * 31 + (if (requiresCharging) 1 else 0)
        val n3 = n2 * 31 + (if (requiresDeviceIdle) 1 else 0)
        val n4 = n3 * 31 + (if (requiresStorageNotLow) 1 else 0)
        // Each Long is folded to an int by XOR-ing its high 32 bits into the low ones; e.g. -1 xor
        // 0xFFFFFFFF leaves only the high bits set, so toInt gives 0.
        val i = (n4 * 31 + (contentUpdateDelayMillis xor contentUpdateDelayMillis.ushr(32)).toInt()) * 31 + (contentTriggerMaxDelayMillis xor contentTriggerMaxDelayMillis.ushr(
            32
        )).toInt()
        return i * 31 + contentUriTriggers.hashCode()
    }

    companion object {
        val DEFAULT = WorkConstraints()
    }

    class ContentUriTrigger(val triggerForDescendants: Boolean, val uri: Uri) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass excludes subclasses, and a null other gives null, which never
            // matches, so it returns false.
            if (other?.javaClass != ContentUriTrigger::class.java) return false
            other as ContentUriTrigger
            if (uri != other.uri) return false
            return triggerForDescendants == other.triggerForDescendants
        }

        override fun hashCode(): Int {
            var result = uri.hashCode()
            result = 31 * result + triggerForDescendants.hashCode()
            return result
        }
    }
}
