/*
 * Supplies the product for a line. On the first read of data, the line's productRef is looked up
 * in the shared products and converted, giving null if nothing matches, and that result is kept
 * for later reads.
 */
package ellazo

import de.talnolor.data.Product

class LineConnection(val line: HciLine, val common: CommonData) : DataProvider {

    val connection: LazyValue<Product?>

    init {

        connection = LazyFactory.lazySynchronized {
            val product = findProduct(common.products, line.productRef)
            if (product != null) toDataProduct(product, common) else null
        }

        LazyFactory.lazySynchronized { line.entries.map { convertEntry(it, common) } }

    }

    override val data: Product?
        get() {
            return connection.value
        }
}
