/*
 * Extension handling for lite generated messages. Lookups go through a registry keyed by field
 * number and containing message. The extension set on an Extendable message is frozen by
 * makeImmutable and replaced by getMutableExtensions when it is frozen.
 */
package ellazo;

import java.util.Map;

public final class LiteExtensionSchema extends BaseExtensionSchema<GeneratedProto.Descriptor> {
    /**
     * Calls getClass on the key only so that a null key fails with NullPointerException.
     */
    @Override
    public final void checkExtensionEntry(Map.Entry entry) {
        ((GeneratedProto.Descriptor) entry.getKey()).getClass();
    }

    @Override
    public final GeneratedProto.Extension findExtensionByNumber(ExtensionRegistry registry, ProtoMessage message, int i) {
        // Returns null when no extension is registered for this number and message pair, as
        // Map.get does.
        ExtensionRegistry.Key key = new ExtensionRegistry.Key(i, message);
        return registry.extensionsByKey.get(key);
    }

    @Override
    public final ResourceOwner<GeneratedProto.Descriptor> getExtensions(Object obj) {
        return ((GeneratedProto.Extendable) obj).extensions;
    }

    @Override
    public final Object readExtension(Object obj) {
        GeneratedProto.Extension extension = (GeneratedProto.Extension) obj;
        throw null;
    }

    @Override
    public final void writeExtension(Object obj) {
        GeneratedProto.Extension extension = (GeneratedProto.Extension) obj;
        throw null;
    }

    @Override
    public final void mergeExtension(Object obj) {
        GeneratedProto.Extension extension = (GeneratedProto.Extension) obj;
        throw null;
    }

    @Override
    public final void serializeEntry(Map.Entry entry) {
        ((GeneratedProto.Descriptor) entry.getKey()).getClass();
        throw null;
    }

    @Override
    public final ResourceOwner<GeneratedProto.Descriptor> getMutableExtensions(Object obj) {
        GeneratedProto.Extendable extendable = (GeneratedProto.Extendable) obj;
        ResourceOwner resourceOwner = extendable.extensions;
        // A frozen set is never changed in place: the message gets the set's clone, and that clone
        // is what is returned.
        if (resourceOwner.immutable) {
            extendable.extensions = resourceOwner.clone();
        }
        return extendable.extensions;
    }

    @Override
    public final void makeImmutable(Object obj) {
        ResourceOwner resourceOwner = ((GeneratedProto.Extendable) obj).extensions;
        // Does nothing when the set is already frozen, so repeated calls have no further effect.
        if (!resourceOwner.immutable) {
            resourceOwner.fields.makeImmutable();
            resourceOwner.immutable = true;
        }
    }

    @Override
    public final boolean hasExtensions(ProtoMessage message) {
        // Only Extendable messages carry extensions.
        return message instanceof GeneratedProto.Extendable;
    }
}
