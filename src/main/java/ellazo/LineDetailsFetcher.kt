/*
 * Loads line details for a product's lineId and, if they carry messages, fills the view's line
 * list with a message adapter and a click listener; it then posts a LineDetailsUpdate to the UI
 * thread whether or not anything was loaded.
 */
package ellazo

import android.content.Context
import de.talnolor.data.Product
import de.talnolor.utils.runOnUiThread

suspend fun fetchLineDetails(product: Product, view: LineDetailsView, context: Context) {
    // Null when the product has no lineId or when getOrNull yields nothing for the load.
    val id = product.lineId?.let { lineId ->
        val loader = LineDataSource(context)
        loader.loadLineDetails(lineId, product.id, true).getOrNull()
    }

    if (id != null) {
        val infoList = id.getMessages()
        if (infoList != null) {
            view.lineList.setAdapter(
                NavigationMessageAdapter(
                    view.context,
                    MessageContainerProvider.getInstance(view.context).getContainer("LineInfo"),
                    infoList
                )
            )
            view.lineList.setOnItemClickListener(
                MessageClickListener(view.context)
            )
        }
    }
    runOnUiThread(
        LineDetailsUpdate(view, false)
    )
}
