/*
 * Holds one journey as an immutable serializable value: its product, endpoints, frequency, handle,
 * stop sequence, position, images and the two route styles for overview and detail views. The
 * fields origin, destination, frequency and allStops use the short serial names org, dest, freq
 * and allstops. Only product and the two styles lack defaults, so those three must be given when
 * decoding or constructing. Changes are made by copying, as withProblemState does, rather than by
 * mutation.
 */
package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Journey(
    val product: Product,
    val problemState: TalnolorDataTypes.ProblemState?= null,
    @SerialName("org")
    val origin: String? = null,
    @SerialName("dest")
    val destination: String? = null,
    @SerialName("freq")
    val frequency: JourneyFrequency?= null,
    val isSubscribable: Boolean = false,
    val handle: JourneyHandle? = null,
    val isAllStopsAvailable: Boolean = false,
    @SerialName("allstops")
    val allStops: StopSequence?= null,
    val position: GeoPoint? = null,
    val imageUrls: List<String> = emptyList(),
    val overviewStyle: RouteStyle,
    val detailStyle: RouteStyle,
) {

    // Same as the primary constructor, without the stop sequence
    constructor(product: Product,
                problemState: TalnolorDataTypes.ProblemState?,
                origin: String?,
                destination: String?,
                frequency: JourneyFrequency?,
                isSubscribable: Boolean,
                handle: JourneyHandle?,
                isAllStopsAvailable: Boolean,
                position: GeoPoint?,
                imageUrls: List<String>,
                overviewStyle: RouteStyle,
                detailStyle: RouteStyle): this(product, problemState, origin, destination, frequency, isSubscribable, handle, isAllStopsAvailable, allStops = null, position, imageUrls, overviewStyle, detailStyle)


    /**
     * The journey's first message (its product's); its head tops the journey's section. Empty when
     * there is none.
     */
    val himMessage: TalnolorMessage
        get() = product.messages.firstOrNull() ?: TalnolorMessage()

    /**
     * Returns a new Journey that differs only in problemState; the receiver stays unchanged
     * because the data class copy leaves every other field as it was.
     */
    fun withProblemState(problemState: TalnolorDataTypes.ProblemState): Journey{
        return copy(
            problemState = problemState
        )
    }

    companion object {
        /**
         * Builds a placeholder journey with product "-" and a fallback icon, no origin, an empty
         * destination and default route styles, leaving every other field at its default.
         */
        fun createSample(): Journey{
            return Journey(
                product = Product(
                    "-",
                    icon = StyledProductIcon.fallbackIcon("prod_gen","1", "eins")
                ),
                origin = null,
                destination = "",
                handle = null,
                imageUrls = emptyList(),
                overviewStyle = RouteStyle(),
                detailStyle = RouteStyle()

            )
        }
    }


}
