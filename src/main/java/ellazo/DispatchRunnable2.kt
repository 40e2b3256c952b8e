/*
 * Runs one of two UI actions chosen by taskId. Id 0 calls update(true) on a ContentController. Any
 * other id opens a PushIntervalFragment for the host's scope through its navigator. target must be
 * of the type its branch casts to.
 */
package ellazo

import de.talnolor.app.dataflow.ScopedViewModelHost

class DispatchRunnable2 : Runnable {
    val taskId: Int
    val target: Any?

    constructor(taskId: Int, target: Any?) {
        this.taskId = taskId
        this.target = target
    }

    public override fun run() {
        when (taskId) {
            0 -> (target as ContentController).update(true)
            else -> {
                val host = target as MainActivityHost
                val scope = PushIntervalFragment.newInstance(ScopedViewModelHost.getScopeName(host), null)
                host.getNavigator().navigateTo(scope, 7)
            }
        }
    }
}
