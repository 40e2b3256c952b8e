/*
 * A trip's ordered stops plus operating days, names, directions and messages, read under short
 * serialized keys. It acts as a read-only list of its stops by delegation and serves stops and
 * messages through TripDataSource.
 */
package de.talnolor.data

import ellazo.MessageContainer2
import ellazo.TripDataSource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class StopSequence(
    @SerialName("depDate") val departureDate: Timestamp? = null,
    val stops: List<Stop> = emptyList(),
    @SerialName("opDays") val operationDays: List<JourneyProperty<OperationDay>> = emptyList(),
    @Serializable(with = DirectionSerializer::class) val names: List<JourneyProperty<String>> = emptyList(),
    @SerialName("dirs") @Serializable(with = DirectionSerializer::class) val directions: List<JourneyProperty<String>> = emptyList(),
    val prevStop: Int = -1,
    @SerialName("prog") val progress: Int = -1,
    val isOffline: Boolean = false,
    var gisData: GisData = GisData(),
    val messages: List<TalnolorMessage> = emptyList()
) : List<Stop> by stops, TripDataSource {
    /**
     * Returns the stop list directly, since each Stop is a MessageContainer2.
     */
    override fun getMessageContainers(): List<MessageContainer2> = stops

    /**
     * Out-of-range indices yield null instead of throwing.
     */
    override fun getMessage(i: Int): TalnolorMessage? = messages.getOrNull(i)

    override fun getMessageCount(): Int = messages.size
}
