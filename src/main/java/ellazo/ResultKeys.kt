package ellazo

/**
 * Keys of the results that screens hand back through the fragment results.
 */
object ResultKeys {
    /** Returns the key of [key] for the screens of one view-model scope, so two flows do not share results. */
    @JvmStatic
    fun scoped(scope: String, key: String): String = "$scope.$key"
}
