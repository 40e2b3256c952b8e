/*
 * Runnable that dispatches on taskType. With 0, it advances or completes a FollowTrainHandler for
 * a FollowTarget; with any other value, it loads tariffs for the given params through a
 * TariffController. args and subTaskType must match the types each branch casts to, or a
 * ClassCastException is thrown.
 */
package ellazo

class TaskRunnable2(taskType: Int,
                    args: Any?,
                    subTaskType: Any?): Runnable {
    private val taskType: Int
    private val args: Any?
    private val subTaskType: Any?

    init {
        this.taskType = taskType
        this.args = args
        this.subTaskType = subTaskType
    }

    override fun run() {
        when (taskType) {
            0 -> {
                val followTrainHandler: FollowTrainHandler = args as FollowTrainHandler
                val target = subTaskType as FollowTarget
                // A finished handler is completed; otherwise its pending flag is cleared before
                // update runs with false.
                if (followTrainHandler.finished) {
                    followTrainHandler.complete()
                } else {
                    followTrainHandler.pending = false
                    followTrainHandler.update(false, target)
                }
            }
            else -> {
                val tariffController: TariffController = args as TariffController
                val params = subTaskType as TariffRequestParams
                tariffController.tariffLoader.load(params)
            }
        }
    }
}
