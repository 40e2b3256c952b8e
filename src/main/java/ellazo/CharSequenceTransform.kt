/*
 * Function object that calls V on the held CharSequence with the argument and returns the result.
 */
package ellazo

class CharSequenceTransform(private val transform: CharSequence) : (e93) -> Any {
    override fun invoke(p1: e93) = transform.V(p1)
}
