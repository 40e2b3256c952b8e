/*
 * Serializable model with a required txt and nullable durFS and durS that default to null; durFS
 * goes through HciTimeFormatSerializer.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIChange")
data class HCIChange(val txt: String, val durFS: @Serializable(with = HciTimeFormat.HciTimeFormatSerializer::class) HciTimeFormat? = null, val durS: String? = null)
