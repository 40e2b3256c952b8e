/*
 * Wraps CharacterMapper.map as a function value taking one character.
 */
package ellazo

object CharacterMapperLambda : Function1<Char, Any?> {
    override fun invoke(c: Char): Any? {
        return CharacterMapper.map(c)
    }
}
