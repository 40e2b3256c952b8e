/*
 * Runs one of two actions, chosen by kind, on a target whose type is fixed for each kind.
 */
package ellazo

import java.util.Objects

class RunnableTask3(private val kind: Int, private val target: Any) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as SearchHost
                throw NullPointerException()
            }

            else -> {
                val e = target as androidx.work.impl.background.systemalarm.c
                // e.j works as a one-time gate: the first run sets it to 1 and does the work, and
                // later runs do nothing further.
                if (e.j == 0) {
                    e.j = 1
                    WorkLogger.getInstance()
                    Objects.toString(e.f)
                    if (e.g.g.g(e.o, null)) {
                        val workTimer: WorkTimer = e.g.f
                        val workGenerationId = e.f
                        // Under the lock on workTimer.d, the runnable is stored in b and e is
                        // stored in c under the same id. Only then is the runnable posted with a
                        // 600000 ms (ten minute) delay, so both maps already hold their entries
                        // when it fires.
                        synchronized(workTimer.d) {
                            WorkLogger.getInstance()
                            Objects.toString(workGenerationId)
                            workTimer.a(workGenerationId)
                            val workTimerRunnable = WorkTimer.WorkTimerRunnable(workTimer, workGenerationId)
                            workTimer.b[workGenerationId] = workTimerRunnable
                            workTimer.c[workGenerationId] = e
                            workTimer.a.a.postDelayed(workTimerRunnable, 600000L)
                        }
                    } else {
                        e.c()
                    }
                } else {
                    WorkLogger.getInstance()
                    Objects.toString(e.f)
                }
            }
        }
    }
}
