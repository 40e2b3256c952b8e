/*
 * A serializable graph node with mutable fields, most of them nullable. On construction, the init
 * block passes a reference to each property to LazyFactory2, along with the same four string keys
 * each time.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIStructGraphNode")
class StructGraphNode {

    var coord: HCICoord? = null

    var id: String? = null

    var locX: Int? = null

    /**
     * It defaults to -1, the same value that init passes to LazyFactory2.a alongside this
     * property.
     */
    var mainNodeX: Int = -1

    var name: String? = null

    var type: StructGraphNodeType? = null

    init {
        LazyFactory2.b(this::coord, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.b(this::id, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.b(this::locX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.a(-1, this::mainNodeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.b(this::name, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
        LazyFactory2.b(this::type, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
    }
}
