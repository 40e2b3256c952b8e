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
     * The get and set are separate steps, not a compare-and-set, so two callers racing here can
     * both see null and both return true.
     */
    override fun tryLock(owner: MutexOwner<*>): Boolean {
        if (stateUpdater.get(this@WaiterSlot) != null) {
            return false
        }
        stateUpdater.set(this@WaiterSlot, EmptyLock)
        return true
    }

    /**
     * The state is cleared without resuming any continuation stored in it, and the returned array
     * is always empty.
     */
    override fun unlockState(owner: MutexOwner<*>): Array<Continuation<Unit>> {
        stateUpdater.set(this@WaiterSlot, null)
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
