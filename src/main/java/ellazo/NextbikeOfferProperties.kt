/*
 * Describes a bike-rental offer's type, state, lock types and running price terms as serializable
 * offer properties, all nullable and defaulting to null. Equality, hash and text form are written
 * by hand over the six fields and agree with each other, so equal instances share a hash.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.NextbikeOfferProperties")
class NextbikeOfferProperties(
    val bikeType: String? = null,
    val bikeState: String? = null,
    val lockTypes: List<String>? = null,
    val rentalRunningPrice: Int? = null,
    val rentalRunningIntervalInSec: Int? = null,
    val rentalFreeTimeInSec: Int? = null,
) : OfferProperties() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Only another NextbikeOfferProperties can match, so other OfferProperties subclasses are
        // never equal.
        if (other !is NextbikeOfferProperties) {
            return false
        }
        if (this.bikeType != other.bikeType) {
            return false
        }
        if (this.bikeState != other.bikeState) {
            return false
        }
        // Lists compare element by element, so the same lock types in another order differ.
        if (this.lockTypes != other.lockTypes) {
            return false
        }
        if (this.rentalRunningPrice != other.rentalRunningPrice) {
            return false
        }
        if (this.rentalRunningIntervalInSec != other.rentalRunningIntervalInSec) {
            return false
        }
        return if (this.rentalFreeTimeInSec != other.rentalFreeTimeInSec) {
            false
        } else {
            true
        }
    }

    override fun hashCode(): Int {
        // Each field's hash is added and the sum is then multiplied by 31, so if only
        // rentalFreeTimeInSec is set, to 60, the hash is 60, since an Int hashes to its value.
        var result = (bikeType?.hashCode() ?: 0) * 31
        result = (result + (bikeState?.hashCode() ?: 0)) * 31
        result = (result + (lockTypes?.hashCode() ?: 0)) * 31
        result = (result + (rentalRunningPrice?.hashCode() ?: 0)) * 31
        result = (result + (rentalRunningIntervalInSec?.hashCode() ?: 0)) * 31
        return result + (rentalFreeTimeInSec?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return ("NextbikeOfferProperties(bikeType=" + this.bikeType + ", bikeState=" + this.bikeState + ", lockTypes=" + this.lockTypes + ", rentalRunningPrice=" + this.rentalRunningPrice + ", rentalRunningIntervalInSec=" + this.rentalRunningIntervalInSec + ", rentalFreeTimeInSec=" + this.rentalFreeTimeInSec + ")")
    }
}
