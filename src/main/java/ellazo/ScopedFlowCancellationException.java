/*
 * Cancellation exception with a fixed message. Its fillInStackTrace skips capturing a stack and
 * installs an empty one.
 */
package ellazo;

import java.util.concurrent.CancellationException;

public final class ScopedFlowCancellationException extends CancellationException {

  public ScopedFlowCancellationException() {
    super("Child of the scoped flow was cancelled");
  }
  @Override
  public final Throwable fillInStackTrace() {
    setStackTrace(new StackTraceElement[0]);
    return this;
  }
}
