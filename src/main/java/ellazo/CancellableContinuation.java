/*
 * Continuation contract extended with cancellation, cancellation handlers, and resume methods that
 * take a value, an exception or a dispatching scope.
 */
package ellazo;

import kotlin.jvm.functions.Function1;

public interface CancellableContinuation<T> extends Continuation<T> {
  void dispatchResume(CoroutineScope2 coroutineScope, Unit unit);

  AppDependencies tryResume(Object obj, Function1 function1);

  void completeResume(Function1 function1, Object obj);

  AppDependencies tryResumeWithException(Throwable th);

  void invokeOnCancellation(Function1<? super Throwable, Unit> function1);

  boolean cancel(Throwable th);

  void resume(Object value);
}
