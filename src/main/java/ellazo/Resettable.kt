/*
 * Declares a single reset() method for implementing types to provide.
 */
package ellazo

interface Resettable {
    fun reset()
}
