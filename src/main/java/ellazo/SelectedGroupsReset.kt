/*
 * Function object that refreshes whatever connection source it receives.
 */
package ellazo

import kotlin.Unit

object SelectedGroupsReset : (ConnectionSource) -> Unit {
    override fun invoke(source: ConnectionSource) {
        source.refresh()
    }
}
