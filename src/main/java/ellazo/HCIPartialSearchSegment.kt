/*
 * Serializable partial search segment with required begin and end locations. Its dates, times and
 * supplementary change times are optional and default to null.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIPartialSearchSegment")
class HCIPartialSearchSegment(val beginLoc:HciLocationData,
    val endLoc:HciLocationData,
    val beginDate:String?=null,
    val beginSupplChgTime:Int?=null,
    val beginTime:String?=null,
    val endDate:String?=null,
    val endSupplChgTime:Int?=null,
    val endTime:String?=null)
