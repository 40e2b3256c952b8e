/*
 * Opens a new connection options fragment for the chosen option group. The fragment's Factory
 * builds it from the owner's current scope value, and the owner's navigator shows it.
 */
package ellazo

import de.talnolor.data.request.options.ui.OptionUiGroup
import haf.OptionsAdapterBase.GroupClickListener

class OptionGroupClickListener(private val owner: ConnectionOptionsFragment) : GroupClickListener {
    override fun onGroupSelected(group: OptionUiGroup) {
        val nav = TalnolorNavigationProvider.getNavigator(owner)
        val factory = ConnectionOptionsFragment.Factory
        val scope = owner.scope.value
        val instance = factory.createInstance(scope, group)
        nav.navigateTo(instance, 7)
    }
}
