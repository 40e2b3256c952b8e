package ellazo

import android.content.Context
import android.graphics.drawable.Drawable
import de.talnolor.data.Timestamp

/**
 * One received push message in a list: the subscription or channel it came for ([source]), its
 * date as shown, its text, when it came and whether it is new. Items sort newest first, so push
 * and RSS messages interleave by time; items without a time go last.
 */
class PushListItem<T>(
    val context: Context,
    val source: T,
    val dateText: String?,
    val message: String?,
    val received: Timestamp?,
    val isNew: Boolean,
    val icon: Drawable?
) : Comparable<PushListItem<*>> {

    override fun compareTo(other: PushListItem<*>): Int {
        val mine = received?.toEpochMillis()
        val theirs = other.received?.toEpochMillis()
        return when {
            mine == null && theirs == null -> 0
            mine == null -> 1
            theirs == null -> -1
            else -> theirs.compareTo(mine)
        }
    }
}
