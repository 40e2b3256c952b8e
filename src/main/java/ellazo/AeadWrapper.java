/*
 * Presents a set of ByteCipher primitives as one ByteCipher. Encryption uses the set's primary
 * entry and puts that entry's identifier in front of the inner ciphertext. Decryption splits off
 * the first five bytes, tries each entry registered under that prefix, then tries the entries
 * under the raw prefix on the whole input. getPrimitive builds a fresh WrappedAead over the given
 * PrimitiveSet. The set must have a primary entry before encrypt is called, because encrypt reads
 * it without a check.
 */
package ellazo;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.logging.Logger;

/** Implementation of the {@link ByteCipher} primitive for a given {@link PrimitiveSet} of ByteCipher-primitives. */
public final class AeadWrapper implements KeyManager<ByteCipher> {
    /**
     * Used only by decrypt, to record an entry whose prefix matched but whose decryption still
     * failed.
     */
    public static final Logger logger = Logger.getLogger(AeadWrapper.class.getName());

    /**
     * Holds the primitive set plus one monitor for encryption and one for decryption, both fixed
     * at construction.
     */
    public static final class WrappedAead implements ByteCipher  {
        public final PrimitiveSet<ByteCipher> primitives;
        public final MonitoringClient.Monitor encryptMonitor;
        public final MonitoringClient.Monitor decryptMonitor;
        public WrappedAead(PrimitiveSet<ByteCipher> primitives) {
            this.primitives = primitives;

            // A set with no annotation entries takes the no-op monitors at once. Otherwise a
            // monitoring client is looked up first, falling back to the default client when the
            // registry holds none.
            if (this.primitives.annotations.entries.isEmpty()) {
                encryptMonitor = MonitoringRegistry.NO_OP;
                decryptMonitor = MonitoringRegistry.NO_OP;
            } else {
                MonitoringClient monitoringClient = MonitoringHolder.registry.reference.get();
                if (monitoringClient == null) {
                    monitoringClient = MonitoringHolder.DEFAULT_CLIENT;
                }
                MonitoringRegistry.keysetInfo(primitives);
                monitoringClient.createMonitor();
                this.encryptMonitor = MonitoringRegistry.NO_OP;
                monitoringClient.createMonitor();
                this.decryptMonitor = MonitoringRegistry.NO_OP;
            }
        }

        @Override
        public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
            MonitoringClient.Monitor encryptMonitor = this.encryptMonitor;
            PrimitiveSet<ByteCipher> primitives = this.primitives;
            try {
                // Element 0 is the primary's identifier and element 1 the inner ciphertext.
                // Joining them in this order is what lets decrypt read the identifier back from
                // the front.
                byte[][] output = new byte[2][];
                PrimitiveSet.Entry<ByteCipher> primary = primitives.primary;
                output[0] = primary.getIdentifier();
                output[1] = primary.primitive.encrypt(plaintext, associatedData);
                byte[] output2 = ByteArrays.concat(output);
                int keyId = primary.keyId;
                int length = plaintext.length;
                encryptMonitor.getClass();
                return output2;
            } catch (GeneralSecurityException thrown) {
                encryptMonitor.getClass();
                throw thrown;
            }
        }

        @Override
        public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            PrimitiveSet<ByteCipher> primitives = this.primitives;
            MonitoringClient.Monitor decryptMonitor = this.decryptMonitor;
            // Only inputs longer than five bytes are split. For example, a 20-byte ciphertext
            // gives a 5-byte prefix and 15 bytes of data. Inputs of five bytes or fewer go
            // straight to the raw-key pass.
            if (ciphertext.length > 5) {
                byte[] prefix = Arrays.copyOf(ciphertext, 5);
                byte[] data = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
                // Entries are tried in the order entriesForPrefix returns them, and the first
                // successful decrypt wins. A failing entry is logged and the next one is tried.
                for (PrimitiveSet.Entry<ByteCipher> primitive : primitives.entriesForPrefix(prefix)) {
                    try {
                        byte[] output = primitive.primitive.decrypt(data, associatedData);
                        int length = data.length;
                        decryptMonitor.getClass();
                        return output;
                    } catch (GeneralSecurityException e) {
                        AeadWrapper.logger.info(
                                "ciphertext prefix matches a key, but cannot decrypt: " + e);
                    }
                }
            }
            // Let's try all RAW keys.
            for (PrimitiveSet.Entry<ByteCipher> primitive : primitives.entriesForPrefix(Bytes.RAW_PREFIX)) {
                // Raw entries get the whole ciphertext, nothing stripped, because they carry no
                // identifier. Their failures are dropped without logging.
                try {
                    byte[] output = primitive.primitive.decrypt(ciphertext, associatedData);
                    decryptMonitor.getClass();
                    return output;
                } catch (GeneralSecurityException e) {
                }
            }
            // nothing works.
            decryptMonitor.getClass();
            // Reached when no prefixed or raw entry decrypts, including when no entry matches at
            // all.
            throw new GeneralSecurityException("decryption failed");
        }
    }

    /**
     * Each call wraps the given set in a new WrappedAead, treating its entries as ByteCipher.
     */
    @Override
    public Object getPrimitive(PrimitiveSet primitives) {
        return new WrappedAead(primitives);
    }

    @Override
    public Class<ByteCipher> getPrimitiveClass() {
        return ByteCipher.class;
    }

    @Override
    public Class<ByteCipher> getKeyClass() {
        return ByteCipher.class;
    }
}
