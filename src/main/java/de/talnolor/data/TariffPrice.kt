/*
 * Serializable price record of an amount, optional prefix, suffix and currency text and an upper
 * bound, with equality and hashing defined over all five fields.
 */
package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * amount and upperBound default to -1, so serialized input that lacks them decodes to -1.
 */
@Serializable
class TariffPrice(
        val amount: Int = -1,

        val prefix: String? = null,

        val suffix: String? = null,

        val currency: String? = null,

        val upperBound: Int = -1) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TariffPrice) return false

        if (amount != other.amount) return false
        if (prefix != other.prefix) return false
        if (suffix != other.suffix) return false
        if (currency != other.currency) return false
        if (upperBound != other.upperBound) return false

        return true
    }

    override fun hashCode(): Int {
        var result = amount.hashCode()
        // A null text field adds 0 at its step, so null and a string whose hash is 0 hash alike
        // while equals still tells them apart.
        result = 31 * result + (prefix?.hashCode() ?: 0)
        result = 31 * result + (suffix?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + upperBound.hashCode()
        return result
    }

    override fun toString(): String {
        return "TariffPrice(amount=$amount, prefix=$prefix, suffix=$suffix, currency=$currency, upperBound=$upperBound)"
    }

}
