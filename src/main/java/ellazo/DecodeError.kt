/*
 * Defines an Error subclass, rather than an Exception, holding only a message.
 */
package ellazo

public class DecodeError(message: String) : Error(message)
