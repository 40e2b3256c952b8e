package ellazo

/**
 * Loads tariffs for the connection with both optional loader arguments left null.
 */
suspend fun TariffLoader.updateTariffs(viewModel: Connection): Result<Any?> {
    return loadTariffs(viewModel, null, null)
}
