/*
 * A continuation for a suspending call on a FavoriteLocationDialog. Its fields hold the state kept
 * across suspension. Each resumption stores the result and re-enters
 * FavoriteLocationDialog.initPresenter with this same object.
 */
package ellazo;

@CoroutineDebugMetadata(c = "de.talnolor.ui.screen.FavoriteLocationDialog", f = "FavoriteLocationDialog.kt", l = {99, 103}, m = "createActions")
public final class CreateActionsContinuation extends ResumableContinuation
{
    public Object savedState;
    public FavoriteLocationDialog dialogRef;
    public Object result;
    public int label;
    public final FavoriteLocationDialog dialog;

    public CreateActionsContinuation(FavoriteLocationDialog dialog, CoroutineContinuation<? super CreateActionsContinuation> continuation)
    {
        super(continuation);
        this.dialog = dialog;
    }

    @Override
    public final Object invokeSuspend(Object value)
    {
        this.result = value;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return FavoriteLocationDialog.initPresenter(this.dialog, this);
    }
}
