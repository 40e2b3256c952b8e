/*
 * Exception that carries only the given message text.
 */
package ellazo

class MessageException3(message: String) : Exception(message)
