package ellazo

/**
 * A queued change of a navigation stack as its callers fill it: the entry that each available
 * container shows ([StackOperationBuilder] is the change that [FragmentStackController.enqueueChange]
 * hands them).
 */
open class ContainerActions(
    val availableContainers: Set<Navigator.Container>,
    val name: String?
) {
    /**
     * Insertion-ordered, so results iterate in the order actions ran.
     */
    val resultsByContainer = LinkedHashMap<Navigator.Container, TalnolorNavigation.Entry>()

    /**
     * Runs the action only when MAIN is available; otherwise nothing is run or recorded.
     */
    fun runForMainContainer(action: () -> TalnolorNavigation.Entry) {
        val container = Navigator.Container.MAIN
        if (availableContainers.contains(container)) {
            val result = action()
            resultsByContainer[container] = result
        }
    }
}
