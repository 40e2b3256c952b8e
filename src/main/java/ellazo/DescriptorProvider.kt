/*
 * When invoked, returns the result of ho5.c called with key, vw4.b, an empty ao5 array and an em5
 * built from store.
 */
package ellazo

class DescriptorProvider(
    private val key: String,
    private val store: gm5<Any>
) : () -> Any {

    override fun invoke(): Any {
        val kind = vw4.b
        val arr = arrayOf<ao5>()
        val builder = em5(store)
        return ho5.c(
            key,
            kind,
            arr,
            builder
        )
    }
}
