/*
 * Function object that turns any CharSequence into a String with toString.
 */
package ellazo

object CharSequenceToString :Function1<CharSequence,String> {
    override fun invoke(it:CharSequence) = it.toString()
}
