/*
 * A Throwable that carries a message and no cause.
 */
package ellazo

class MessageException5(message: String) : Throwable(message)
