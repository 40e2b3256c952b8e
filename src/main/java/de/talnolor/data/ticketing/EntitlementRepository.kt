/*
 * Stores entitlements through the DAO and reads them back, encrypting the id, metadata and content
 * fields before they reach the DAO and decrypting them after a read. Rows therefore hold only
 * ciphertext. Lookups and loading-state updates encrypt the plain id first, so they find a row
 * only if CryptoUtil.encrypt gives the same output for the same input. The shared instance is
 * assigned from outside.
 */
package de.talnolor.data.ticketing

import ellazo.CryptoUtil
import ellazo.EntitlementDao
import ellazo.decryptMeta
import ellazo.encryptMeta

class EntitlementRepository(val entitlementDao: EntitlementDao) {

    /**
     * Returns null in two cases: CryptoUtil is not initialized, in which case the entry is deleted
     * first, or no row matches the encrypted id. Otherwise it returns a copy with the metadata and
     * the content's two fields decrypted; null content stays null.
     */
    suspend fun fetchEntitlementDetails(id: String): Entitlement? {
        // Without encryption the stored entry is not read
        if (!CryptoUtil.initialized) {
            entitlementDao.deleteMetaById(id)
            return null
        }
        return entitlementDao
            .getById(CryptoUtil.encrypt(id))
            ?.let { element ->
                element.copy(metadata = decryptMeta(element.metadata),
                    content = element.content?.let { content ->
                        content.copy(
                            entitlementId = CryptoUtil.decrypt(content.entitlementId),
                            value = CryptoUtil.decrypt(content.value)
                        )
                    }
                )
            }
    }

    suspend fun saveEntitlement(entitlement: Entitlement) {
        // The changes go into a copy, so the caller's entitlement keeps its plaintext values;
        // fetchEntitlementDetails reverses exactly these three fields.
        val initializedMetadata = entitlement.copy(
            metadata = encryptMeta(entitlement.metadata),
            content = entitlement.content?.let { content ->
                content.copy(
                    entitlementId = CryptoUtil.encrypt(content.entitlementId),
                    value = CryptoUtil.encrypt(content.value)
                )
            }
        )
        entitlementDao.upsertEntitlement(initializedMetadata)
    }

    suspend fun updateLoadingState(meta: EntitlementMeta) {
        // Only the id is encrypted here; loadingState is stored as given.
        entitlementDao.updateLoadingState(
            CryptoUtil.encrypt(meta.id),
            meta.loadingState
        )
    }

    companion object {
        /** Set at the app's start (AppInitializer). */
        @Volatile
        lateinit var instance: EntitlementRepository
    }
}
