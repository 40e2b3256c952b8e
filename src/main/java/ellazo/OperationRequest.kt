package ellazo

/** An operation to run on a booking's usage, by its name, with where the user stands when given. */
class OperationRequest(val name: String?, val location: OperationLocation?)

class OperationLocation(val latitude: Double, val longitude: Double)
