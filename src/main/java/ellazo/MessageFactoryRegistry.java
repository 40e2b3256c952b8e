/*
 * Builds one composite MessageFactory from a default factory and, when reflection can load it, the
 * descriptor-based factory from the shaded protobuf package inside Tink. CompositeFactory asks its
 * factories in array order, so the default factory answers for any class both support, and a class
 * no factory supports makes getMessageInfo throw UnsupportedOperationException. If loading the
 * optional factory fails, noOpFactory fills its slot; it never claims support, so the composite
 * never calls its getMessageInfo.
 */
package ellazo;

import kotlin.text.Charsets;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageFactoryRegistry {
    public final MessageFactory factory;

    public MessageFactoryRegistry() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        MessageFactory defaultFactory = DefaultMessageFactory.INSTANCE;
        // The descriptor based factory is optional; without it a factory supporting nothing is used
        MessageFactory descriptorFactory;
        try {
            // Any exception from the class lookup, the method lookup or the static getInstance
            // call, such as a missing class, falls back to noOpFactory.
            descriptorFactory = (MessageFactory) Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                    .getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            descriptorFactory = noOpFactory;
        }
        // The default factory comes first, so it takes precedence over the descriptor factory.
        CompositeFactory compositeFactory = new CompositeFactory(new MessageFactory[]{defaultFactory, descriptorFactory});
        Charset charset = Charsets.UTF_8;
        this.factory = compositeFactory;
    }

    public static final class CompositeFactory implements MessageFactory {
        public final MessageFactory[] factories;

        public CompositeFactory(MessageFactory... messageFactoryArr) {
            this.factories = messageFactoryArr;
        }

        @Override
        public final MessageInfo getMessageInfo(Class<?> cls) {
            // Returns the info from the first factory that supports the class; later factories are
            // not consulted.
            for (MessageFactory messageFactory : this.factories) {
                if (messageFactory.supports(cls)) {
                    return messageFactory.getMessageInfo(cls);
                }
            }
            StringBuilder sb = new StringBuilder("No factory is available for message type: ");
            sb.append(cls.getName());
            throw new UnsupportedOperationException(sb.toString());
        }

        @Override
        public final boolean supports(Class<?> cls) {
            for (MessageFactory messageFactory : this.factories) {
                if (messageFactory.supports(cls)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Placeholder that supports no class, so CompositeFactory always skips it.
     */
    public static final MessageFactory noOpFactory = new MessageFactory() {
        @Override
        public final MessageInfo getMessageInfo(Class<?> cls) {
            throw new IllegalStateException("This should never be called.");
        }

        @Override
        public final boolean supports(Class<?> cls) {
            return false;
        }
    };
}
