/*
 * Turns strings into Base64 deterministic-AEAD ciphertext and back through Tink, with no
 * associated data, so equal plaintexts give equal ciphertexts.
 */
package ellazo

import android.util.Base64
import com.google.crypto.tink.DeterministicAead
import com.google.crypto.tink.KeysetHandle

object CryptoUtil {
    lateinit var keysSetHandle: KeysetHandle
    /**
     * Built from keysSetHandle on first use, so that handle must be set before any encrypt or
     * decrypt.
     */
    private val aead: DeterministicAead by lazy { keysSetHandle.getPrimitive(DeterministicAead::class.java) }

    var initialized: Boolean = false

    fun decrypt(input: String): String {
        return try {
            val decrypted = aead.decryptDeterministically(Base64.decode(input, 0), null)
            String(decrypted, Charsets.UTF_8)
        } catch (e: Exception) {
            input
        }
    }

    fun encrypt(input: String): String {
        return try {
            val encrypted = aead.encryptDeterministically(input.toByteArray(Charsets.UTF_8), null)
            Base64.encodeToString(encrypted, 0)
        } catch (e: Exception) {
            input
        }
    }

}
