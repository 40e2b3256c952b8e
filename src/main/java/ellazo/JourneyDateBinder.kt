package ellazo

import android.widget.TextView
import kotlin.Unit

// Shows the date of the selected order and stores the order in the view model.
class JourneyDateBinder(private val owner: JourneyDetails, private val dateView: TextView) :
    (Order?) -> Unit {
    override fun invoke(order: Order?) {
        val time = order?.item?.date
        owner.setDateText(dateView, time)
        // A null order is stored too, clearing the view model's selection.
        order.let { o ->
            val vm = owner.viewModel()
            vm.selectedOrder = o
        }
    }

}
