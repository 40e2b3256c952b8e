package ellazo

/**
 * Wraps a [UsagePriceDto] and gives access to its value and currency.
 */
data class UsagePrice(val usagePriceDto: UsagePriceDto?) {
    /**
     * Both are null when usagePriceDto is null, and both are read once at construction.
     */
    val priceValue = usagePriceDto?.value
    val priceCurrency = usagePriceDto?.currency
}
