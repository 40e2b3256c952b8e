package ellazo

import de.talnolor.data.ticketing.EntitlementMeta

// Only the id and the load URL are stored encrypted
fun decryptMeta(meta: EntitlementMeta): EntitlementMeta =
    meta.copy(
        id = CryptoUtil.decrypt(meta.id),
        loadURL = meta.loadURL?.let { CryptoUtil.decrypt(it) },
    )

/**
 * The inverse of decryptMeta: the same two fields are encrypted, and a null load URL stays null.
 */
fun encryptMeta(meta: EntitlementMeta): EntitlementMeta =
    meta.copy(
        id = CryptoUtil.encrypt(meta.id),
        loadURL = meta.loadURL?.let { CryptoUtil.encrypt(it) },
    )
