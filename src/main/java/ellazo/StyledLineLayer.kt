/*
 * StyledLineBinder whose item type is always -1.
 */
package ellazo

import de.talnolor.utils.StyledLineResourceProvider

class StyledLineLayer(resourceProvider: StyledLineResourceProvider) : StyledLineBinder(resourceProvider) {
    override fun getItemType() = -1
}
