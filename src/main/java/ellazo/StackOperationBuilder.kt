package ellazo

/**
 * One queued change of a navigation stack: its route (the tag it was queued under) and the entry
 * it sets in each container. Containers that are not available are left out.
 */
class StackOperationBuilder(
    availableContainers: Set<Navigator.Container>,
    val route: String?
) : ContainerActions(availableContainers, route), ViewChangeScope {

    fun set(container: Navigator.Container, entry: TalnolorNavigation.Entry) {
        if (availableContainers.contains(container)) {
            resultsByContainer[container] = entry
        }
    }

    override fun addAction(action: ViewChangeAction) {
        set(Navigator.Container.MAIN, TalnolorNavigation.Entry.PageEntry(action.fragment))
    }

    override fun setScreenProvider(provider: () -> Any) {
        val target = provider() as TalnolorNavigation.Target.Screen
        set(Navigator.Container.MAIN, TalnolorNavigation.Entry.PageEntry(target.fragment))
    }
}
