package de.talnolor.data

import kotlinx.serialization.Serializable

/**
 * A stop's platform: the name shown and the kind of platform (track, gate, pier, ...).
 */
@Serializable
data class Platform(
    val displayName: String?,
    @JvmField val platformType: TalnolorDataTypes.PlatformType = TalnolorDataTypes.PlatformType.UNKNOWN
) {
    companion object
}
