/*
 * Refreshes its connection through a data source, passing null for the other two arguments.
 */
package ellazo

class RefreshConnectionCoroutine(private val connection: Connection) {
    suspend fun refresh(source: ConnectionDataSource): Result<Any?> =
        source.refreshConnection(connection, null, null)
}
