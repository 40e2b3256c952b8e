/*
 * Continuation state object for the suspending syncSingleAbo call. It holds locals, the last
 * result and a state label across suspension points.
 */
package ellazo;

import haf.PushSync;

@DebugMetadata(c = "de.talnolor.notification.net.PushSync", f = "PushSync.kt", l = {130, 133, 135, 140, 141}, m = "syncSingleAbo")
public final class SyncSingleAboContinuation extends ContinuationImpl {
    public DialogHost pushSync;
    public String aboId;
    public SyncState state;
    public Object result;
    public int label;
    public final DialogHost sync;

    public SyncSingleAboContinuation(DialogHost dialogHost, Continuation<? super SyncSingleAboContinuation> continuation) {
        super((Continuation) continuation);
        this.sync = dialogHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering syncSingleAbo with this object, following
        // the Kotlin convention that marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return DialogHost.syncSingleAbo(this.sync, null, this);
    }
}
