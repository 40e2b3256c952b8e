package ellazo

/**
 * Block that asks a data source to search later connections for [connections].
 */
fun searchLaterBlock(connections: ConnectionList): suspend (ConnectionDataSource) -> Result<*> = { dataSource ->
    dataSource.searchLater(connections)
}
