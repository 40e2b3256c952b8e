package ellazo

/**
 * Loads tariffs for the connection with both optional loader arguments left null.
 */
suspend fun ConnectionDataSource.updateTariffs(viewModel: Connection): Result<Any?> {
    return refreshConnection(viewModel, null, null)
}
