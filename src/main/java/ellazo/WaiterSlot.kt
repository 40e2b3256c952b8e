package ellazo

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.Unit

/**
 * _state is null when idle, EmptyLock once taken, or a parked continuation while a caller waits in
 * lockSuspend.
 */
class WaiterSlot : LockFreeQueue<MutexOwner<*>>() {

    @Volatile
    private var _state: Any? = null

    companion object {
        @JvmField
        val stateUpdater: AtomicReferenceFieldUpdater<WaiterSlot, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(WaiterSlot::class.java, Any::class.java, "_state")
    }

    /**
     * A single compare-and-set from null to EmptyLock, so only one of two racing callers can
     * return true.
     */
    override fun tryLock(owner: MutexOwner<*>): Boolean {
        return stateUpdater.compareAndSet(this@WaiterSlot, null, EmptyLock)
    }

    /**
     * The state is cleared and any continuation stored in it is resumed here; the returned array
     * is always empty.
     */
    override fun unlockState(owner: MutexOwner<*>): Array<Continuation<Unit>> {
        @Suppress("UNCHECKED_CAST")
        val waiter = stateUpdater.getAndSet(this@WaiterSlot, null) as? Continuation<Unit>
        waiter?.resume(Unit)
        return emptyArray<Continuation<Unit>>()
    }

    suspend fun lockSuspend() {
        // The swap only succeeds while the state is exactly EmptyLock; any other state, including
        // null, resumes at once.
        suspendCancellableCoroutine<Unit> { cont ->
            // Resume right away when the slot is no longer idle
            if (!stateUpdater.compareAndSet(this@WaiterSlot, EmptyLock, cont)) {
                cont.resume(Unit)
            }
        }
    }
}
