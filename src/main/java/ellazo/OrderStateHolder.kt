/*
 * Derives display LiveData for one order. Each field maps orderLiveData through a mapper built
 * with this holder, and nonEmptyStatusLiveData maps the status a second time.
 */
package ellazo

import android.content.Context
import androidx.lifecycle.MutableLiveData

class OrderStateHolder(@JvmField val context: Context, orderLiveData: MutableLiveData<Order>) {

    @JvmField val titleLiveData = orderLiveData.mapLiveData(OrderTitleMapper(this))
    @JvmField val priceLiveData = orderLiveData.mapLiveData(OrderPriceMapper(this))
    @JvmField val dateLiveData = orderLiveData.mapLiveData(OrderDateMapper(this))
    @JvmField val elementsLiveData = orderLiveData.mapLiveData(ElementsJoiner(this))
    @JvmField val elementJoinLiveData = orderLiveData.mapLiveData(ElementJoinLambda(this))
    @JvmField val itemsLiveData = orderLiveData.mapLiveData(ItemsJoiner(this))
    @JvmField val statusLiveData = orderLiveData.mapLiveData(OrderStatusMapper(this))

    companion object {
        @JvmStatic
        fun getCurrentSelection(holder: OrderStateHolder, order: Order): GefosOfferRequestProperties? {
            val first = ListUtils.firstOrNull(order.orderData.items)
            val item = first as? TaxiOrderItemResponseDto
            return item?.offer?.requestProperties
        }
    }

    /**
     * Property initializers and init blocks run in source order, so this runs after statusLiveData
     * is set and before nonEmptyStatusLiveData exists.
     */
    init {
        titleLiveData.mapLiveData(NonEmptyStringFilter)
    }

    @JvmField val nonEmptyStatusLiveData = statusLiveData.mapLiveData(NonEmptyStringPredicate3)

    init {
        orderLiveData.mapLiveData(LegPairMapper(this))
    }

}
