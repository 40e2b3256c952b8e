/*
 * Closed set of time specs: now, an offset, or relative to a reference.
 */
package ellazo

sealed class RelativeTimeSpec {
    object Now : RelativeTimeSpec()
    class Offset(
        @Suppress("UNUSED_PARAMETER") relativeTo: RelativeTimeReference
    ) : RelativeTimeSpec()

    class RelativeTo(val relativeTo: RelativeTimeReference) : RelativeTimeSpec()
}
