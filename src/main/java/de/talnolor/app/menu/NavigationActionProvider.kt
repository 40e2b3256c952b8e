package de.talnolor.app.menu

import de.talnolor.app.menu.navigationactions.NetworkMaps

object NavigationActionProvider {
    private val actions: Map<String, NavigationAction> by lazy {
        val builder = NavigationMenuBuilder()
        builder.sideDrawer()
        builder.bottomNavigation()
        builder.homeModuleShortcuts()
        builder.items.filterIsInstance<NavigationMenuBuilder.ActionBuilder>()
            .associate { it.action.tag to it.action } +
            // the stack that the network maps' download notification names (NetworkMapService), in no menu
            (NetworkMaps.tag to NetworkMaps)
    }

    /**
     * @return the action with this tag, or null when no menu holds it (nor a notification names it)
     */
    @JvmStatic
    fun getAction(tag: String?): NavigationAction? = actions[tag]
}
