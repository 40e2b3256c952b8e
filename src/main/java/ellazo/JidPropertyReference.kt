/*
 * Returns a property reference to _jid, bound to the given receiver.
 */
package ellazo

fun jidPropertyReference(receiver: BookingReminderSettings) = receiver::_jid
