/*
 * Lists the sort orders for HIM messages. Each constant is serialized under its own name, and its
 * value field holds that same string.
 */
package ellazo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("de.talnolor.hci.model.HCIHimMessageSortType")
enum class HimMessageSortType(@JvmField val value: String) {
	@SerialName("EVT_BEG_ASC")
	EVT_BEG_ASC("EVT_BEG_ASC"),
	@SerialName("EVT_BEG_DESC")
	EVT_BEG_DESC("EVT_BEG_DESC"),
	@SerialName("EVT_END_ASC")
	EVT_END_ASC("EVT_END_ASC"),
	@SerialName("EVT_END_DESC")
	EVT_END_DESC("EVT_END_DESC"),
	@SerialName("HID_ASC")
	HID_ASC("HID_ASC"),
	@SerialName("HID_DESC")
	HID_DESC("HID_DESC"),
	@SerialName("LMOD_ASC")
	LMOD_ASC("LMOD_ASC"),
	@SerialName("LMOD_DESC")
	LMOD_DESC("LMOD_DESC"),
	@SerialName("PRIO_ASC")
	PRIO_ASC("PRIO_ASC"),
	@SerialName("PRIO_DESC")
	PRIO_DESC("PRIO_DESC");
	/**
	 * Returns the wire string, so string building and formatting produce the same name the
	 * serializer writes.
	 */
	override fun toString() = value
}
