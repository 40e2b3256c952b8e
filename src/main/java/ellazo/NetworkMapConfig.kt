/*
 * A network map configuration: its maps and its groups by key, holding the passed collections
 * themselves, not copies.
 */
package ellazo

import java.util.LinkedHashMap
import java.util.LinkedList

class NetworkMapConfig(
    maps: LinkedList<NetworkMap>,
    groups: LinkedHashMap<String, NetworkMapGroup>
) {
    val maps: List<NetworkMap> = maps
    val groups: Map<String, NetworkMapGroup> = groups
}
