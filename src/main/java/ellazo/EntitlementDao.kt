/*
 * Stores entitlements in Room as two tables: metadata rows and optional content rows. Reads either
 * observe the ordered metadata as a Flow or fetch rows once through suspend lookups. Composite
 * Entitlement results pair a meta row with its content. Every insert uses REPLACE, so writing a
 * row whose primary key already exists overwrites it. The default methods chain several of these
 * calls inside one transaction, so a failure part way rolls back all their writes.
 */
package ellazo

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import de.talnolor.data.ticketing.Entitlement
import de.talnolor.data.ticketing.EntitlementContent
import de.talnolor.data.ticketing.EntitlementMeta
import kotlinx.coroutines.flow.Flow

@Dao
interface EntitlementDao {
    /**
     * The Flow re-emits whenever the queried table changes.
     */
    @Query("SELECT * FROM EntitlementMeta ORDER BY sortingIndex")
    fun observeAllMeta(): Flow<List<@JvmSuppressWildcards EntitlementMeta>>

    /**
     * The meta row and its content are read in one transaction, so both come from the same
     * database state; returns null when no meta row has this id.
     */
    @Transaction
    @Query("SELECT * FROM entitlementMeta WHERE id = :entitlementId")
    suspend fun getById(entitlementId: String): Entitlement?

    @Transaction
    @Query("SELECT * FROM entitlementMeta WHERE id IN (:ids)")
    suspend fun getEntitlementsByIds(ids: List<String>): List<Entitlement>

    /**
     * Ids with no matching row are simply absent from the result, and an empty list in gives an
     * empty list out.
     */
    @Query("SELECT * FROM entitlementMeta WHERE id IN (:ids)")
    suspend fun getMetasByIds(ids: List<String>): List<EntitlementMeta>

    @Query("SELECT * FROM entitlementContent WHERE entitlementId = :entitlementId")
    suspend fun getContentById(entitlementId: String): EntitlementContent?

    @Query("SELECT * FROM entitlementContent WHERE entitlementId = :entitlementId")
    suspend fun getContentByEntitlementId(entitlementId: String): EntitlementContent?

    @Query("SELECT * FROM EntitlementMeta")
    suspend fun getAllMetas(): List<EntitlementMeta>

    /**
     * Returns null when no row matches; if several rows share the booking id, only the first
     * returned row is used.
     */
    @Query("SELECT * FROM EntitlementMeta WHERE bookingId=:id")
    suspend fun getMetaByBookingId(id: String): EntitlementMeta?

    @Query("DELETE FROM EntitlementMeta WHERE bookingId IN (:ids)")
    suspend fun deleteMetasByIds(ids: List<String>)

    /**
     * With REPLACE, a conflicting row is deleted and the new one inserted in its place rather than
     * failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMetadataList(metas: List<EntitlementMeta>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMeta(meta: EntitlementMeta)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertContent(content: EntitlementContent)

    /**
     * A null loadingState stores null; when no row matches, nothing changes and no error is
     * raised.
     */
    @Query("UPDATE EntitlementContent SET state=:loadingState WHERE bookingId=:id")
    suspend fun updateLoadingState(id: String, loadingState: LoadingState?)

    @Query("DELETE FROM EntitlementContent WHERE bookingId=:id")
    suspend fun deleteContent(id: String)

    @Query("DELETE FROM EntitlementMeta WHERE bookingId=:id")
    suspend fun deleteMetaById(id: String)

    /**
     * Both writes run in one transaction, so observers never see a new meta row paired with stale
     * content.
     */
    @Transaction
    suspend fun upsertEntitlement(item: Entitlement) {
        insertMeta(item.metadata)
        // Content is only stored if present; without it an earlier content row is removed.
        item.content?.let {
            insertContent(it)
        } ?: deleteContent(item.metadata.id)
    }

    /**
     * Only the content row is deleted here; the meta row stays in place.
     */
    @Transaction
    suspend fun clearEntitlement(id: String) {
        getMetaByBookingId(id)
        deleteContent(id)
    }

    /**
     * Runs in one transaction, so the observeAllMeta Flow sees the replaced list as a single
     * change.
     */
    @Transaction
    suspend fun saveMetadataList(newList: List<EntitlementMeta>) {
        // The stored ids are read inside the same transaction as the delete and insert that
        // follow.
        val oldIds = getAllMetas().map { it.id }
        // Deleting before inserting makes each new meta a fresh row. Stored metas missing
        // from the new list are removed as well.
        deleteMetasByIds(oldIds + newList.map { it.id })
        insertMetadataList(newList)
    }
}
