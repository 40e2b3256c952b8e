package ellazo

internal class ElementJoinLambda(
    private val owner: OfferProvider
) : (Order?) -> String {
    /**
     * Joins street and city with ", " and drops missing parts. A null order, or no properties for
     * it, gives "".
     */
    override fun invoke(order: Order?) =
            listOfNotNull(order?.let { owner.findProperties(it)?.destStreet },
                    order?.let { owner.findProperties(it)?.destCity })
                    .joinToString(", ")
}
