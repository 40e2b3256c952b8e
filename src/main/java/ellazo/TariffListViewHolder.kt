/*
 * A TariffViewModel for the adapter whose init hands LazyFactory a supplier of the non-null
 * tariffLiveData value.
 */
package ellazo

class TariffListViewHolder(tariffListAdapter: TariffListAdapter) :
    TariffViewModel(tariffListAdapter) {

    init {
        LazyFactory.create { tariffLiveData.value!! }
    }
}
