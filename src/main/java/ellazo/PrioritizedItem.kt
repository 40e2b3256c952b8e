/*
 * Base class whose instances order by priority alone; compareTo is final, so subclasses cannot
 * change that ordering.
 */
package ellazo

open class PrioritizedItem(
    val priority: Priority
) : Comparable<PrioritizedItem> {

    final override operator fun compareTo(other: PrioritizedItem): Int = priority.compareTo(other.priority)
}
