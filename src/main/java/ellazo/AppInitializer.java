/*
 * Registers a primitive-set wrapper and a standard key manager with KeyRegistry. Unless
 * CryptoPolicy reports restricted-only mode, it also registers an extended key manager and adds
 * four serialization entries to the global SerializerRegistry: a params parser, a params
 * serializer, a key parser and a key serializer. The static block runs register once at class load
 * and wraps a GeneralSecurityException in ExceptionInInitializerError, so a registration failure
 * makes initializing this class fail.
 */
package ellazo;

import java.security.GeneralSecurityException;

public final class AppInitializer {
    static {
        new StandardKeyManager();
        int i = KeyConfigProto.CONFIG_NAME_FIELD_NUMBER;
        try {
            register();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void register() throws GeneralSecurityException {
        KeyRegistry.registerWrapper(new PrimitiveSetWrapper());
        KeyRegistry.registerKeyManager(new StandardKeyManager(), true);
        // In restricted mode only the standard key manager is registered
        if (CryptoPolicy.restrictedOnly()) {
            return;
        }
        KeyRegistry.registerKeyManager(new ExtendedKeyManager(), true);
        SerializationHolder holder = SerializationHolder.GLOBAL;
        // Each update copies the current registry into a builder, adds one entry, builds a new
        // registry and swaps the reference, all under the holder lock so other updates
        // synchronized on the holder cannot slip in between the get and the set.
        synchronized (holder) {
            SerializerRegistry.Builder builder = new SerializerRegistry.Builder(holder.registryRef.get());
            builder.addParamsParser(KeySerializationSet.PARAMS_PARSER);
            SerializerRegistry updated = new SerializerRegistry(builder);
            holder.registryRef.set(updated);
        }
        synchronized (holder) {
            // Rereading registryRef here means each step builds on the registry produced by the
            // step before, so all four entries accumulate.
            SerializerRegistry.Builder builder2 = new SerializerRegistry.Builder(holder.registryRef.get());
            builder2.addParamsSerializer(KeySerializationSet.PARAMS_SERIALIZER);
            SerializerRegistry updated2 = new SerializerRegistry(builder2);
            holder.registryRef.set(updated2);
        }
        synchronized (holder) {
            SerializerRegistry.Builder builder3 = new SerializerRegistry.Builder(holder.registryRef.get());
            builder3.addKeyParser(KeySerializationSet.KEY_PARSER);
            SerializerRegistry updated3 = new SerializerRegistry(builder3);
            holder.registryRef.set(updated3);
        }
        synchronized (holder) {
            SerializerRegistry.Builder builder4 = new SerializerRegistry.Builder(holder.registryRef.get());
            builder4.addKeySerializer(KeySerializationSet.KEY_SERIALIZER);
            SerializerRegistry updated4 = new SerializerRegistry(builder4);
            holder.registryRef.set(updated4);
        }
    }
}
