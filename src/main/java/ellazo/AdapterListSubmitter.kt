/*
 * Forwards each list it is invoked with to the wrapped stations adapter through submitList.
 */
package ellazo

import kotlin.Unit

class AdapterListSubmitter(private val adapter: FavoriteLocationDialog.PreferredStationsAdapter) : (List<FavoriteLocationDialog.FavoriteEntry>) -> Unit {
    override fun invoke(list: List<FavoriteLocationDialog.FavoriteEntry>) {
        adapter.submitList(list)
    }

}
