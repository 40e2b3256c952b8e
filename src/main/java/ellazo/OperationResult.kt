package ellazo

/** Outcome of one usage operation (e.g. UNLOCK_VEHICLE) that a booking screen started. */
class OperationResult(val operation: String?, val success: Boolean, val error: Exception?)
