package ellazo

/**
 * A connection's eco data: its value and, when the server rated it, the rating.
 */
@kotlinx.serialization.Serializable
data class EcoInfo(val rating: Int?, val value: Double)
