/*
 * Holds one decoded line record as lists and optional values, filled by kotlinx.serialization with
 * no logic of its own.
 */
package ellazo

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input missing any field still decodes, giving an empty list or
 * null.
 */
@Serializable
class HciLine(
    val dirJnyL: List<HciDirJourney> = emptyList(),
    val dirRefL: List<Int> = emptyList(),
    val jnyL: List<Journey> = emptyList(),
    val locStartEndRefL: List<Int> = emptyList(),
    val locStopRefL: List<Int> = emptyList(),
    val prodGraphL: List<ProductGraph> = emptyList(),
    val lineId: String? = null,
    val locX: Int? = null,
    val prodX: Int? = null,
    val regS: String? = null,
)
