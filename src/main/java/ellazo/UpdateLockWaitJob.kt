/*
 * Suspends until the plan data import mutex is locked, then returns true while the lock is held.
 */
package ellazo

class UpdateLockWaitJob {

    suspend operator fun invoke() : Boolean {
        PlanDataImportLock.mutex.lock(null)
        return true
    }
}
