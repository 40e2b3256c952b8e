package ellazo

/**
 * Runs a usage operation on the sales platform: BookingOperations starts it and waits until the platform has accepted
 * it; a failure or refusal is thrown, for the caller to report.
 */
object OperationExecutor {

    suspend fun executeOperation(service: SpfService, usageId: String, operation: OperationRequest) =
        BookingOperations.executeOperation(service, usageId, OperationDto(operation.name ?: ""))
}
