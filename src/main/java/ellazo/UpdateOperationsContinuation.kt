/*
 * Fetches operations for tid and publishes their non-null ids only on success; a failed call
 * leaves operationIds unchanged.
 */
package ellazo

suspend fun updateOperationsContinuation(viewModel: BookingViewModel, tid: String) {
    val result = viewModel.bookingService.getOperations(tid)
    if (result.isSuccess) {
        val operationList = result.getOrNull() as OperationList
        viewModel.operationIds.value = operationList.operations?.mapNotNull { it.id }
    }
}
