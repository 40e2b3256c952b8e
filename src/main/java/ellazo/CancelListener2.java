/*
 * Passes a successful completion on to a callback executor, unless cancel has already cleared the
 * success listener. The listener is checked while holding the lock, and the release task is posted
 * after the lock is released.
 */
package ellazo;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class CancelListener2 implements TaskCompletionListener {

	public final Object lock = new Object();
	public final Executor executor;

	@Nullable
	@GuardedBy("mLock")
	public TaskSuccessListener callback;

	public CancelListener2( CallbackExecutor callbackExecutor, TaskSuccessListener successListener ) {

		executor = callbackExecutor;
		callback = successListener;
	}

	@Override
	public final void cancel() {

		synchronized (lock) {
			callback = null;
		}
	}

	@Override
	public final void onComplete( CacheResult task ) {

		// Unsuccessful completions are ignored, whether or not the listener is still set.
		if (task.isSuccessful()) {
			synchronized (lock) {
				if (callback == null) {
					return;
				}
			}
			executor.execute(new ReleaseTask(this));
		}
	}
}
