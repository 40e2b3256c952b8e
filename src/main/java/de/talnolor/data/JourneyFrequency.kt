package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * How often a journey runs: the alternative journeys, if listed, else the shortest and longest wait
 * between two departures in minutes.
 */
@Serializable
class JourneyFrequency(
    @JvmField val journeys: List<Journey> = emptyList(),
    @JvmField val shortestWaitTime: Int = -1,
    @JvmField val longestWaitTime: Int = -1
)
