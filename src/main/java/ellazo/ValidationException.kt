package ellazo

import de.talnolor.data.Location

/**
 * A request's validation that stopped for [reason] at [location] (null when no location is to blame).
 */
class ValidationException(
    val reason: ValidationReason,
    val params: RequestParams2,
    val location: Location?
) : Exception(reason.name)
