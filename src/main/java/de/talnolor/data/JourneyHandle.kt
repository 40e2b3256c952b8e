package de.talnolor.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Handle that identifies a journey
 */
@Serializable
data class JourneyHandle  constructor (
	/**
	 * The source of the handle
	 */
	@SerialName("src")
	val source : Source,
	@SerialName("data")
	val data : String?,
	/**
	 * The reference stop, this may be null if it's not required
	 */
	@SerialName("stop")
	val referenceStop : Stop? = null,
	/**
	 * The reference date, this may be null if it's not required
	 *
	 * @see referenceStop
	 */
	@SerialName("date")
	val referenceDate : Timestamp? = null
) {
	/**
	 * Tells where the handle data came from.
	 */
	enum class Source {
		/**
		 * Journey handle from the HCI
		 */
		HCI,

		/**
		 * Journey handle from the kernel
		 */
		KERNEL,

		/**
		 * Journey handle of unknown source
		 */
		UNKNOWN
	}

	/**
	 * Compares all four fields, matching hashCode below.
	 */
	override fun equals(other : Any?) : Boolean {
		if (this === other)
			return true

		if (other !is JourneyHandle)
			return false

		if (source != other.source)
			return false

		if (data != other.data)
			return false

		if (referenceStop != other.referenceStop)
			return false

		if (referenceDate != other.referenceDate)
			return false

		return true
	}

	/**
	 * Combines the fields in declaration order with factor 31; null fields count as 0.
	 */
	override fun hashCode() =
			(((source.hashCode() * 31 + (data?.hashCode() ?: 0)) * 31) + (referenceStop?.hashCode() ?: 0)) * 31 + (referenceDate?.hashCode() ?: 0)

	/**
	 * Lists every field, including the optional reference stop and date.
	 */
	override fun toString() =
			"JourneyHandle(source=$source, data=$data, referenceStop=$referenceStop, referenceDate=$referenceDate)"

	companion object {
	}
}
