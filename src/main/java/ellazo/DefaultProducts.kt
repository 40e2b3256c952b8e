/*
 * Holds the ErrorListener instances from ErrorListenerLoader, loaded once into a list.
 */
package ellazo

internal object DefaultProducts {
    val defaults: Collection<ErrorListener> = ErrorListenerLoader.load().asSequence().toList()
}
