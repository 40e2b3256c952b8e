/*
 * Abstract contract for handling message extensions: finding one from a registry, a message and an
 * int, reading or obtaining mutable extension sets from a message, clearing, setting and freezing
 * them, plus per-entry parse and serialize hooks.
 */
package ellazo;

import java.util.Map;

public abstract class ExtensionSchema2<T extends ResourceOwner.Releasable<T>> {
    public abstract GeneratedBase.e findExtension(MessageRegistry messageRegistry, MessageBase messageBase, int i);

    public abstract ResourceOwner<T> getExtensionsFromMessage(Object obj);

    public abstract ResourceOwner<T> getMutableExtensions(Object obj);

    public abstract boolean hasExtension(MessageBase messageBase);

    public abstract void clearExtensions(Object obj);

    public abstract Object getExtensionsValue(Object obj);

    public abstract void setExtensions(Object obj);

    public abstract void markImmutable(Object obj);

    public abstract void parseEntry(Map.Entry entry);

    public abstract void serializeEntry(Map.Entry entry);
}
