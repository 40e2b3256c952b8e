/*
 * Runs commands on the delegate one at a time in submit order: execute queues a wrapped command,
 * and each Runner, once its command ends (even by throwing), starts the next one.
 */
package ellazo

import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor2(private val delegate: Executor) : Executor {
    private val tasks: ArrayDeque<Runnable> = ArrayDeque()
    private var active: Runnable? = null
    private val lock = Any()

    fun scheduleNext() {
        synchronized(lock) {
            tasks.poll().also { active = it }?.let { delegate.execute(it) }
        }
    }

    override fun execute(command: Runnable) {
        synchronized(lock) {
            tasks.offer(command.wrapCommand())

            // active stays set from start until the queue drains, so an execute while one runs
            // only queues.
            if (active == null) {
                scheduleNext()
            }
        }
    }

    private fun Runnable.wrapCommand() = Runner(
        command = this,
        executor = this@SerialExecutor2,
    )

    internal class Runner(private val command: Runnable, private val executor: SerialExecutor2) :
        Runnable {
        override fun run() {
            try {
                command.run()
            } finally {
                executor.scheduleNext()
            }
        }
    }
}
