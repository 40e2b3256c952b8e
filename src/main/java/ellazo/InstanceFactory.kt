/*
 * Declares a factory whose one method returns an object typed only as Any.
 */
package ellazo

interface InstanceFactory {
    fun create(): Any
}
