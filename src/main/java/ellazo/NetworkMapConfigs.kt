/*
 * Holds network groups together with the server network map plans.
 */
package ellazo

data class NetworkMapConfigs(
    val groups: List<NetworkGroup>,
    val plans: List<ServerInfoNetworkMap>
) {
}
