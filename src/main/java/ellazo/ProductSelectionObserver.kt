/*
 * Pushes the products of each non-null request into the bound view through getProductSetAsInt,
 * passing an empty string when products is null. Null requests change nothing.
 */
package ellazo

import haf.OptionsAdapterBase

import androidx.lifecycle.Observer
import de.talnolor.ui.view.ProductSelectionView
import de.talnolor.utils.getProductSetAsInt

class ProductSelectionObserver(
  val boundView: ProductSelectionView,
  val viewModel: OptionsAdapterBase<*>
) : Observer<TalnolorRequest?> {
  override fun onChanged(req: TalnolorRequest?) {
    if (req != null) {
      boundView.setSelectedProducts(getProductSetAsInt(req.products ?: ""))
    }
  }
}
