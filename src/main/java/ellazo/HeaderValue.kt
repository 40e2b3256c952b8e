package ellazo

/**
 * Simple Data Class representing a Header Value with its parameters.
 * Its [quality] is read from the `q` parameter and defaults to 1.0.
 * @property value The Value of the header.
 * @property params List of the Headers [HeaderValueParam]s.
 */
data class HeaderValue(val value: String, val params: List<HeaderValueParam>) {

    /**
     * A q value that is absent, not a number or outside 0.0 to 1.0 gives 1.0; for example q=0.5
     * gives 0.5 and q=2 gives 1.0.
     */
    val quality: Double = params.firstOrNull { it.name == "q" }?.value?.toDoubleOrNull()
        ?.takeIf { it in 0.0..1.0 }
        ?: 1.0
}
