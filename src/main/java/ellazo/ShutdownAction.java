/*
 * Alert-queue task with shutdown priority that, once finished, closes the hosting activity and
 * returns Unit without suspending.
 */
package ellazo;

import androidx.appcompat.app.AppCompatActivity;

public final class ShutdownAction extends AlertQueueTask {
    public static final ShutdownAction INSTANCE = new ShutdownAction();

    public ShutdownAction() {
        super(Priority.SHUTDOWN);
    }

    @Override
    public final Object onFinished(AppCompatActivity activity, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        activity.finish();
        return kotlin.Unit.INSTANCE;
    }
}
