package ellazo

/**
 * Loads tariffs for the connection with both optional loader arguments left null.
 */
suspend fun ConnectionDataSource.updateTariffs(viewModel: Connection): Result<Any?> {
    // Only the tariff of the refreshed connection is taken over (as ConnectionTariffLoader does).
    return refreshConnection(viewModel, null, null).onSuccess { viewModel.tariff = it.tariff }
}
