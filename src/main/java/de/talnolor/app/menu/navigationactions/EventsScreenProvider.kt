package de.talnolor.app.menu.navigationactions

import de.talnolor.events.EventsScreen
import ellazo.TalnolorNavigation

/**
 * Creates a new EventsScreen on each invocation.
 */
object EventsScreenProvider : () -> Any {
    override operator fun invoke(): Any = TalnolorNavigation.Target.Screen(EventsScreen())
}
