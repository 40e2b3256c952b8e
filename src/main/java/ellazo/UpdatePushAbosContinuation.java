/*
 * Holds the state of the suspending PushSync.updatePushAbos between suspensions. The fields sync,
 * abos, result and label keep its locals and resume point. invokeSuspend re-enters updatePushAbos
 * with this object. The annotation names the function it belongs to for debugging.
 */
package ellazo;

import haf.PushSync;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

@CoroutineDebugMetadata(c = "de.talnolor.notification.net.PushSync", f = "PushSync.kt", l = {262, 264, 266, 267, 268, 269, 270}, m = "updatePushAbos")
public final class UpdatePushAbosContinuation extends SuspendContinuation {
    public PushSync sync;
    public List abos;
    public Object result;
    public int label;
    @NonNull
    public final PushSync pushSync;

    public UpdatePushAbosContinuation(PushSync pushSync, CoroutineContinuation<? super UpdatePushAbosContinuation> continuationq75) {
        super((CoroutineContinuation) continuationq75);
        this.pushSync = pushSync;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object value) {
        result = value;
        // Setting the sign bit of label tells updatePushAbos it is resuming with this continuation
        // rather than starting fresh.
        label |= Integer.MIN_VALUE;
        return PushSync.updatePushAbos(pushSync, null, null, this);
    }
}
