/*
 * Registers a JCA provider named AndroidKeyStore whose key store and AES key generator share one
 * in-memory map of keys by alias. A generator set up with a key spec reads the spec's alias and
 * size by reflection and, when it generates a key, puts it into the map under that alias. The
 * store then returns that key by alias. install must run before code asks for AndroidKeyStore
 * instances. The map lives in an object, so keys last for the rest of the JVM process, across
 * tests.
 */
package de.talnolor.data.ticketing

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The device's key store, which Robolectric lacks: "AndroidKeyStore" as a provider that generates AES
 * keys under the alias of their KeyGenParameterSpec and keeps them in memory. The app's encrypted
 * stores (EncryptedStorage, the entitlement database's move of the old "tickets" map) take their
 * master key from it.
 */
object DeviceKeyStore {
    /**
     * Shared by Store and Generator, and synchronized because the generator and the store may be
     * used from different threads.
     */
    private val keys = Collections.synchronizedMap(HashMap<String, Key>())

    /**
     * install adds the provider only if none is registered under that name, so calling it again
     * changes nothing.
     */
    fun install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(Keys())
    }

    class Keys : Provider("AndroidKeyStore", "1.0", "in-memory device key store") {
        /**
         * The JCA creates these engine classes by reflection from the class names put here, so
         * they need public no-argument constructors.
         */
        init {
            put("KeyStore.AndroidKeyStore", Store::class.java.name)
            put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored; the key is looked up by alias alone, and an unknown alias gives
         * null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        /**
         * Only key objects are kept; any certificate chain passed in is dropped.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        /**
         * Entries given as raw key bytes and certificate entries are not supported and throw.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        /**
         * The enumeration is built from a copy of the aliases, so later changes to the map do not
         * affect an enumeration already handed out.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList())
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is written or read from streams; keys exist only in memory.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) {}
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
    }

    class Generator : KeyGeneratorSpi() {
        /**
         * Set only by the spec-based init and kept across later inits, so a key generated after a
         * size-only init still goes under the last alias given.
         */
        private var alias: String? = null
        /**
         * Key size in bits; it stays 256 unless an init sets another.
         */
        private var size = 256

        override fun engineInit(random: SecureRandom?) {}
        /**
         * KeyGenParameterSpec is reached through its getters by reflection. A size of zero or
         * below leaves the current size in place.
         */
        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // android.security.keystore.KeyGenParameterSpec: its alias and key size
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            (params.javaClass.getMethod("getKeySize").invoke(params) as Int).takeIf { it > 0 }?.let { size = it }
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            size = keysize
        }
        override fun engineGenerateKey(): SecretKey {
            // The size in bits divided by 8 gives the byte count; 256 gives 32 random bytes
            // wrapped as an AES key.
            val key = SecretKeySpec(ByteArray(size / 8).also { SecureRandom().nextBytes(it) }, "AES")
            // Without an alias the key is only returned, not stored.
            alias?.let { keys[it] = key }
            return key
        }
    }
}
