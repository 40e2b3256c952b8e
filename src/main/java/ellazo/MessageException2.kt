/*
 * Exception type that passes its message to CharsetInputException.
 */
package ellazo

internal class MessageException2 constructor(message: String) :
    CharsetInputException(message)
