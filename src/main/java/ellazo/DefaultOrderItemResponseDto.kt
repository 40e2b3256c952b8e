/*
 * A serializable response item pairs an optional offer with optional booking information. It
 * exposes them to SerializableSource through getTransform and getItems. Both default to null when
 * absent from the input.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.spf.service.DefaultOrderItemResponseDto")
class DefaultOrderItemResponseDto(val offer: OfferDto<OfferContentDto, OfferAttributesDto>? = null, val bookingInformation: BookingInformationDto<BookingDetailsDto>? = null) : SerializableSource() {

    override fun getItems(): BookingInformationDto<BookingDetailsDto>? {
        return bookingInformation
    }

    override fun getTransform(): OfferDto<OfferContentDto, OfferAttributesDto>? {
        return offer;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true; if (other !is DefaultOrderItemResponseDto) return false; if (offer != other.offer) return false; if (bookingInformation != other.bookingInformation) return false; return true
    }

    override fun hashCode(): Int {
        // The same two fields feed equals, so equal objects hash alike; a null field counts as 0,
        // e.g. both null gives 0.
        return (offer?.hashCode() ?: 0) * 31 + (bookingInformation?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DefaultOrderItemResponseDto(offer=" + offer + ", bookingInformation=" + bookingInformation + ")"
    }
}
