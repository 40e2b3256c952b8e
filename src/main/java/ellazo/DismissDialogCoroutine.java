/*
 * Suspend lambda that dismisses the dialog currently held by a shared DialogHolder. invoke builds
 * a fresh copy through create and runs it at once; invokeSuspend rethrows a failed resume value,
 * then dismisses the holder's dialog if one is set.
 */
package ellazo;

import kotlin.jvm.functions.Function2;

/**
 * Dismisses the dialog held by the given holder.
 */
@DebugMetadata(c = "de.talnolor.ui.history.LocationInsertDialogKt$showDialogWith$2$2$1", f = "LocationInsertDialog.kt", l = {}, m = "invokeSuspend")
public final class DismissDialogCoroutine extends SuspendLambda implements Function2 {
    public final DialogHolder holder;

    public DismissDialogCoroutine(final DialogHolder holder, final Continuation<? super DismissDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.holder = holder;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DismissDialogCoroutine(this.holder, (Continuation<? super DismissDialogCoroutine>) continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Each invoke runs on a new instance bound to the given continuation, so this object's own
        // state is never reused.
        return ((DismissDialogCoroutine) (Object) this.create(o, (Continuation) o2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        // A failure delivered as the resume value is thrown here, before the dialog is touched.
        ResultUtils.throwOnFailure(o);
        final AppDialog dialog = this.holder.dialog;
        // The dialog is read from the holder at run time; if none is set, nothing is dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }

        return Unit.INSTANCE;
    }
}
