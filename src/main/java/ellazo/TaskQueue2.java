package ellazo;

import java.util.ArrayDeque;

public final class TaskQueue2 {

  /** The queued runnables */
  public final ArrayDeque queue = new ArrayDeque<>();
  public boolean paused;
  /** Whether the queue is currently being drained */
  public boolean draining;
  public boolean enabled = true;

  /**
   * Runs queued tasks while running is allowed; a call made while draining returns at once.
   */
  public final void drain() {
    ArrayDeque queue = this.queue;
    // A call from inside a running task returns at once; tasks it queued are picked up by the
    // running loop.
    if (draining) {
      return;
    }
    draining = true;
    try {
      while (queue.isEmpty() == false && !paused && enabled) {
        Runnable task = (Runnable) queue.poll();
        if (task == null) {
          continue;
        }
        task.run();
      }
    } finally {
      draining = false;
    }
  }
}
