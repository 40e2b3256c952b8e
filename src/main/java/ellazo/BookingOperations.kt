/*
 * Starts a booking operation through SpfService and then polls until it settles. executeOperation
 * sends the operation, wraps a failed send in BookingException and passes the returned operationId
 * to checkOperation. checkOperation asks again every second while the state is NEW, returns on
 * ACCEPTED, and throws on FAILED or any other state.
 */
package ellazo

import kotlinx.coroutines.delay
import kotlin.Unit

object BookingOperations {
    class BookingException : Exception {
        constructor(
                message: String? = null,
                cause: Throwable? = null
        ) : super(message ?: "operation failed", cause)
    }

    suspend fun checkOperation(
            spfService: SpfService,
            bookingId: String,
            operationId: String
    ): Unit = spfService.getOperation(bookingId, operationId).getOrThrow().let { operation ->
        when (operation.operationState) {
            OperationState.FAILED -> {
                // A null failReason falls back to the constructor's default message.
                throw BookingException(operation.failReason)
            }
            OperationState.NEW -> {
                delay(1000)
                checkOperation(spfService, bookingId, operationId)
            }
            OperationState.ACCEPTED -> {
            }
            else -> throw BookingException()
        }
    }

    suspend fun executeOperation(
            spfService: SpfService,
            bookingId: String,
            operationDto: OperationDto
    ): Unit = checkOperation(
            spfService,
            bookingId,
            spfService.executeOperation(bookingId, operationDto).getOrElse { e ->
                throw BookingException(e.message, e)
            }.operationId
    )

}
