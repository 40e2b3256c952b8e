package de.talnolor.app.menu.navigationactions

import de.talnolor.events.EventOverviewScreen
import ellazo.TalnolorNavigation

/**
 * Creates a new EventOverviewScreen on each invocation.
 */
object EventsScreenProvider : () -> Any {
    override operator fun invoke(): Any = TalnolorNavigation.Target.Screen(EventOverviewScreen())
}
