package ellazo

/**
 * Returns its argument unchanged, failing on `null`.
 */
internal object IdentityFunction : (Any?) -> Any? {

    /**
     * A null argument throws NullPointerException instead of being passed on.
     */
    override fun invoke(value: Any?): Any? = value!!
}
