package ellazo

import kotlinx.coroutines.JobImpl

abstract class JobNode : ListNode(), Disposable, IncompleteState {
    lateinit var job: JobImpl

    // Detaches this node from its job: while this node is the job's state it is swapped
    // for the empty active state, otherwise the node is removed from the state's node list.
    final override fun dispose() {
        val job = job
        // Retries until this node is no longer the job's state. A failed CAS is retried only while
        // the state is still this node; if it changed, the outer loop re-reads it.
        while (true) {
            val state = job.state
            if (state !is JobNode) {
                // When a list-holding state is present, this node lives in that list and unlinks
                // itself.
                if (state is IncompleteState && state.getList() != null) {
                    remove()
                }
                return
            }
            // Another node is the state, so this node is not referenced there and nothing needs
            // doing.
            if (state !== this) {
                break
            }
            val empty = JobStates.emptyActive
            var updated = false
            while (true) {
                val updater = JobImpl.STATE_UPDATER
                if (updater.compareAndSet(job, state, empty)) {
                    updated = true
                    break
                }
                if (updater.get(job) !== state) {
                    break
                }
            }
            if (updated) {
                return
            }
        }
    }

    open fun getParent(): JobHandle = job

    final override fun isActive(): Boolean {
        return true
    }

    final override fun getList(): JobNodeList? {
        return null
    }

    final override fun toString(): String {
        return javaClass.simpleName + "@" + DebugStrings.getHexAddress(this) + "[job@" + DebugStrings.getHexAddress(job) + "]"
    }
}
