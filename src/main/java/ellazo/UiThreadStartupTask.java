/*
 * Low-priority task whose onStop posts an ActivityUiRunnable to the given activity's UI thread and
 * returns the unit value at once, without waiting for it to run.
 */
package ellazo;

public final class UiThreadStartupTask extends PriorityTask {
    public UiThreadStartupTask() {
        super(Priority.LOW);
    }

    @Override
    public final Object onStop(androidx.appcompat.app.AppCompatActivity context, ContinuationHandle<? super UnitValue> continuation) {
        context.runOnUiThread(new ActivityUiRunnable(context));
        return UnitValue.INSTANCE;
    }
}
