/*
 * Carries a failed routing validation's reason, request parameters and optional location.
 */
package ellazo

import de.talnolor.data.Location

class RoutingException(val reason: ValidationReason, val params: RequestParams2, val location: Location?) : Throwable()
