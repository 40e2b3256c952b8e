package ellazo

/**
 * A task that can carry child tasks and react to start and stop of an activity.
 */
abstract class PriorityTask(priority: Priority) : PrioritizedItem(priority) {
    @JvmField
    val tasks: ArrayList<PriorityTask> = ArrayList<PriorityTask>()
    open suspend fun onStart(activity: androidx.appcompat.app.AppCompatActivity?) {}
    open suspend fun onStop(activity: androidx.appcompat.app.AppCompatActivity?) {}
    /** The task's work when its turn comes; most tasks write it as [run], some as [execute]. */
    open suspend fun execute(activity: androidx.appcompat.app.AppCompatActivity) = run(activity)
    open suspend fun run(activity: androidx.appcompat.app.AppCompatActivity) {}
    /**
     * Children are kept in insertion order; duplicates are not rejected.
     */
    fun addTask(task: PriorityTask) {
        tasks.add(task)
    }
}
