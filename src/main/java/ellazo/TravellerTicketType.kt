/*
 * Enumerates traveller ticket kinds, with toString returning the label. A serializer is built by
 * buildEnumDescriptor from the values and their serial names, then cast to KSerializer.
 */
package ellazo

import kotlinx.serialization.KSerializer

enum class TravellerTicketType(val label: String) {
  DAILY("DAILY"),

  SHORT("SHORT"),

  SINGLE("SINGLE"),;

  override fun toString(): String {
    return label
  }

  companion object {
    // The serializer is built on first use
    private val cachedSerializer = lazy(LazyThreadSafetyMode.PUBLICATION) {
      buildEnumDescriptor(
        "de.talnolor.hci.model.HCITariffTravellerTicketType",
        values(),
        arrayOf("DAILY", "SHORT", "SINGLE"),
        arrayOf<Array<Annotation>?>(null, null, null)
      )
    }

    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<TravellerTicketType> {
      return cachedSerializer.value as KSerializer<TravellerTicketType>
    }
  }
}
