/*
 * Shared lambdas: one compares two nullable values with ==, the other returns its argument.
 */
package ellazo

object FunctionHolder {
    val equalsFunction = { left: Any?, right: Any? -> left == right }
    val identityFunction: Function1<Any?, Any?> = { it }
}
