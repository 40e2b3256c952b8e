package ellazo

import java.util.concurrent.Executor

/**
 * Executor which runs tasks on the thread calling [execute].
 */
internal enum class DirectExecutor : Executor {
  INSTANCE;

  /**
   * Runs synchronously, so exceptions from command propagate to the caller of execute.
   */
  override fun execute(command: Runnable) {
    command.run()
  }

  override fun toString() = "DirectExecutor"
}
