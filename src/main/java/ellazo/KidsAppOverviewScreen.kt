package ellazo

/**
 * The kids' connection overview: the connections of its request, which the planner's overview model
 * holds and searches; its date button ([TaggedClickListener] kind 2) searches them again at the time
 * picked ([DatePickedListener]). Nothing opens it yet.
 */
open class KidsAppOverviewScreen : BaseFragment() {
    val viewModel: ConnectionOverviewViewModel by lazy { ConnectionOverviewViewModel.create(requireActivity(), this) }
}
