package ellazo

import de.talnolor.utils.getProductSetAsString
import kotlin.Unit

/**
 * Stores the products picked in the options list's product selection in a request.
 */
class SelectionChange(private val vehicleFilter: Int) : (TalnolorRequest) -> Unit {
    override fun invoke(rp: TalnolorRequest) {
        rp.products = getProductSetAsString(vehicleFilter)
    }
}
