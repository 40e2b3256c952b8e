/*
 * Serializable path model in which every property has a default, so JSON with missing keys decodes
 * to empty lists or a null polyG. The two structGraphEdge lists are serialized through their
 * underscore backing fields, while the public names are delegated properties with no backing field
 * that kotlinx.serialization skips.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIJourneyPath")
class JourneyPath() {

    @SerialName("dirGeo")
    val dirGeo: List<Int> = emptyList()

    @SerialName("fLocX")
    val fLocX: List<Int> = emptyList()


    @SerialName("mSec")
    val mSec: List<Int> = emptyList()


    @SerialName("polyG")
    val polyG: PolyG? = null


    @SerialName("proc")
    val proc: List<Int> = emptyList()


    @SerialName("procAbs")
    val procAbs: List<Int> = emptyList()


    @SerialName("state")
    val state: List<PathState> = emptyList()

    @SerialName("stcOutputX")
    val stcOutputX: List<Int> = emptyList()


    /**
     * Declared var so the delegate below can receive a mutable property reference and write
     * through it.
     */
    @SerialName("structGraphEdgeProc")
    var _structGraphEdgeProc: List<Int> = emptyList()

    @SerialName("structGraphEdgeX")
    var _structGraphEdgeX: List<Int> = emptyList()

    @SerialName("tLocX")
    val tLocX: List<Int> = emptyList()

    // Delegate to the serialized backing lists, bound to the listed versions.
    var structGraphEdgeProc: List<Int> by DbVersionCheck.delegateWithDefault(emptyList(), ::_structGraphEdgeProc, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")

    var structGraphEdgeX: List<Int> by DbVersionCheck.delegateWithDefault(emptyList(), ::_structGraphEdgeX, "SMARTVMS.1", "SMARTVMS.2", "SMARTVMS.3", "SMARTVMS.4")
}
