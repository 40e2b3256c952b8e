/*
 * Marker interface, generic over a message type, that declares no methods.
 */
package ellazo;

public interface MessageHandler<MessageType> {
}
