/*
 * Runs the ticket refresh through the view model's refreshRunner via joinPreviousOrRun.
 */
package ellazo

class RefreshTicketOverviewLambda(
    val viewModel: TicketOverviewViewModel) {
    suspend operator fun invoke() {
        viewModel.refreshRunner.joinPreviousOrRun(RefreshTicketOverviewInner(this.viewModel)::invoke)
    }
}
