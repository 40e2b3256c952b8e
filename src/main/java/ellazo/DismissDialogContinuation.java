/*
 * Coroutine block that dismisses a progress dialog. create makes a fresh copy bound to the same
 * dialog, and invoke runs that copy at once.
 */
package ellazo;

import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import android.app.ProgressDialog;

@DebugMetadata(c = "de.talnolor.ui.planner.screen.ConnectionOverviewScreen$progressDialog$2$1$1$1", f = "ConnectionOverviewScreen.kt", l = {}, m = "invokeSuspend")
public final class DismissDialogContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final ProgressDialog $dialog;

    public DismissDialogContinuation(ProgressDialog progressDialog, Continuation<? super DismissDialogContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.$dialog = progressDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DismissDialogContinuation(this.$dialog, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance for the given continuation and runs its body with Unit; this
        // instance itself is never reused.
        return ((DismissDialogContinuation) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming result goes through throwOnFailure first, so the dialog is dismissed only
        // if that call returns normally.
        ResultUtils.throwOnFailure(obj);
        this.$dialog.dismiss();
        return Unit.INSTANCE;
    }
}
