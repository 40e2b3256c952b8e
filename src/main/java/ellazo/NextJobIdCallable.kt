/*
 * Hands out the next job scheduler id kept in the work database, restarting the counter when the
 * stored id leaves zero to maxJobId.
 */
package ellazo

import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import java.util.concurrent.Callable

class NextJobIdCallable(private val idGenerator: JobIdGenerator, private val maxJobId: Int) : Callable<Int> {
    private val minJobId = 0
    override fun call(): Int {
        val workDatabase: WorkDatabase = idGenerator.workDatabase
        var nextId = workDatabase.getNextId("next_job_scheduler_id")
        // Restart the counter when the stored id left the allowed range
        if (!(minJobId <= nextId && nextId <= maxJobId)) {
            // Writes minJobId + 1, that is 1, as the stored id, while this call itself returns
            // minJobId, 0.
            workDatabase.preferenceDao().insertPreference(
                Preference(
                    "next_job_scheduler_id",
                    (minJobId + 1).toLong()
                )
            )
            nextId = minJobId
        }
        return nextId
    }
}
