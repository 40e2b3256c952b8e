/*
 * Single-instance executor that posts every task to a Handler on the main looper. Tasks therefore
 * run later on the main thread in posting order, even when execute is called from the main thread
 * itself.
 */
package ellazo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor2 implements Executor {
  INSTANCE;

  @SuppressLint("ThreadPoolCreation")
  public static final Handler mainHandler = new Handler(Looper.getMainLooper());

  @Override
  public final void execute(Runnable runnable) {
    mainHandler.post(runnable);
  }
}
