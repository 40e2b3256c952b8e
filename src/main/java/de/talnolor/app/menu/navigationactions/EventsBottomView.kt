/*
 * Stateless view change that sets EventsScreenProvider as the scope's screen provider.
 */
package de.talnolor.app.menu.navigationactions

import ellazo.ViewChangeScope

object EventsBottomView : (ViewChangeScope) -> Unit {
    override fun invoke(scope: ViewChangeScope) {
        scope.setScreenProvider(EventsScreenProvider)
    }
}
