/*
 * Adds a ViewChangeAction for source to the scope it is invoked with.
 */
package ellazo

import kotlin.Unit

class ViewChangeBlock(@JvmField val source: BaseFragment) : Function1<ViewChangeScope, Unit> {
    override fun invoke(changeView: ViewChangeScope) {
        changeView.addAction(ViewChangeAction(source))
    }
}
