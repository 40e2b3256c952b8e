/*
 * Suspending callable that refreshes the tickets of one view model.
 */
package ellazo

class RefreshTicketOverviewInner(val viewModel: TicketOverviewViewModel) {
    suspend operator fun invoke() {
        TicketOverviewViewModel.refreshTickets(viewModel)
    }
}
