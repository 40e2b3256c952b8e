package ellazo

/**
 * Places a map layer's objects above [base]: an object's own z-index is moved up by 0.01 while another object
 * already uses it, so no two objects of the layer share one; a removed object frees its z-index (zIndices).
 */
class ZIndexTranslator(private val base: Float) {
    val zIndices = HashSet<Float>()

    fun translate(zIndex: Int): Float {
        var translated = base + zIndex
        while (zIndices.contains(translated)) {
            translated += 0.01f
        }
        zIndices.add(translated)
        return translated
    }
}
