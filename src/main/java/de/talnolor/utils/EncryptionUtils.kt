package de.talnolor.utils

import java.security.MessageDigest

/** Digests of texts as lower-case hex (MD5, SHA-1) and bytes as hex. */
object EncryptionUtils {
    @JvmStatic
    fun md5(text: String): String = hex(MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)))

    @JvmStatic
    fun sha(text: String): String = hex(MessageDigest.getInstance("SHA-1").digest(text.toByteArray(Charsets.UTF_8)))

    @JvmStatic
    fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
