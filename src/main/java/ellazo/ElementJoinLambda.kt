/*
 * Formats the destination of the order's current selection as "street, city", dropping null parts;
 * a null order gives an empty string.
 */
package ellazo

internal class ElementJoinLambda(
    private val owner: OrderStateHolder
) : (Order?) -> String {
    override fun invoke(order: Order?) =
            listOfNotNull(order?.let { OrderStateHolder.getCurrentSelection(owner, it)?.destStreet },
                    order?.let { OrderStateHolder.getCurrentSelection(owner, it)?.destCity })
                    .joinToString(", ")
}
