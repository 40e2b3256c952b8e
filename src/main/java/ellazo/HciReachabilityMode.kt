/*
 * Serializable reachability modes whose toString gives the constant's bare name.
 */
package ellazo

import kotlinx.serialization.Serializable

@Serializable
enum class HCIReachabilityMode {
    IV,
    PT;

    override fun toString() = name
}
