package ellazo

class ContainerActions(
    val availableContainers: Set<Containers.Container>,
    val name: String
) {
    /**
     * Insertion-ordered, so results iterate in the order actions ran.
     */
    val resultsByContainer = LinkedHashMap<Containers.Container, Containers.Result>()

    /**
     * Runs the action only when MAIN is available; otherwise nothing is run or recorded.
     */
    fun runForMainContainer(action: () -> Containers.Result) {
        val container = Containers.Container.MAIN
        if (availableContainers.contains(container)) {
            val result = action()
            resultsByContainer[container] = result
        }
    }
}
