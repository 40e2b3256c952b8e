package ellazo

/** An operation to run on a booking's usage, by its name, with where the user stands when given. */
class OperationRequest(operation: String?, val location: LocationParams?) {
    val name = operation
}

class LocationParams(val lat: Double?, val lon: Double?)
