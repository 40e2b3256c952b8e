/*
 * Serializable parallel journey types whose toString gives the constant's bare name.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
enum class HCIParallelJourneyType {
    THROUGHCOACH,
    TIETHROUGH,
    UNDEF,
    UNION;

    override fun toString() = name
}
