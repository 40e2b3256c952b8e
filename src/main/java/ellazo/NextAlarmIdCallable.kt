/*
 * Callable that gets the next id under the key "next_alarm_manager_id" from the WorkDatabase held
 * by a RemoteCaller.
 */
package ellazo

import androidx.work.impl.WorkDatabase
import java.util.concurrent.Callable

class NextAlarmIdCallable(
    private val value: RemoteCaller,
) :
    Callable<Any?> {
    override fun call(): Any? {
        // If the held value is not a WorkDatabase, the cast throws.
        val l = WorkDatabaseIds.nextId(value.value as WorkDatabase, "next_alarm_manager_id")
        return l
    }
}
