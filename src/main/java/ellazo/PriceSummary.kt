package ellazo

/**
 * A connection's price in short: the currency's code and the amount (-1.0 when none is known).
 */
class PriceSummary(val code: String? = null, val amount: Double = -1.0)
