/*
 * Continuation object that holds state for TicketOverviewViewModel.synchronizeEntitlements across
 * suspensions. Each resume stores the result, sets the top bit of label and re-enters that
 * function with this same object.
 */
package ellazo;

@DebugMetadata(c = "de.talnolor.ticketing.web.ui.TicketOverviewViewModel", f = "TicketOverviewViewModel.kt", l = {98, 103}, m = "synchronizeEntitlements")
public final class TicketSyncContinuation extends ContinuationImpl {
    public Object L$0;
    public Object result;
    public int label;
    public final TicketOverviewViewModel viewModel;

    public TicketSyncContinuation(TicketOverviewViewModel ticketOverviewViewModel, Continuation<? super TicketSyncContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = ticketOverviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only bit 31 and leaves the lower label bits intact.
        this.label |= Integer.MIN_VALUE;
        return TicketOverviewViewModel.synchronizeEntitlements(this.viewModel, this);
    }
}
