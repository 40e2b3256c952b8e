/*
 * Message exception that passes its text straight to BaseMessageException.
 */
package ellazo

class MessageException4(message: String) : BaseMessageException(message)
