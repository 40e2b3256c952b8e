/*
 * Abstract handler base whose class loading calls MessageRegistry.register once.
 */
package ellazo;

public abstract class AbstractMessage<MessageType extends MessageBase> implements MessageHandler<MessageType> {

    static {
        MessageRegistry.register();
    }
}
