/*
 * A serializable result under a fixed serial name, holding optional common data, walk entries and
 * tech messages, where defaults make missing fields decode as null or empty lists.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIServiceResult_LocWalkDetails")
public class HciLocWalkDetails(

    public val common: CommonData? = null,

    public val locWalkL: List<LocationWalk> = listOf(),

    public val techMsgL: List<String> = listOf(),

) :

    HciResultBase()
