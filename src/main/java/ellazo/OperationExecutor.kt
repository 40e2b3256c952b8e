package ellazo

import de.talnolor.booking.service.OperationIdResponseDto

/** Runs a usage operation on the sales platform; a failure is thrown, for the caller to report. */
object OperationExecutor {

    suspend fun executeOperation(service: SpfService, usageId: String, operation: OperationRequest): OperationIdResponseDto =
        service.executeOperation(usageId, OperationDto(operation.name ?: "")).getOrThrow()
}
