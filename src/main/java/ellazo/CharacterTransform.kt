/*
 * Function object that passes each character through CharMapping.map.
 */
package ellazo

object CharacterTransform : (Char) -> Any? {
    override fun invoke(character: Char): Any? {
        return CharMapping.map(character)
    }
}
