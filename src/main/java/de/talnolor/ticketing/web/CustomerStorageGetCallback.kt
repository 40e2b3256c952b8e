package de.talnolor.ticketing.web

import ellazo.GetCallback

/**
 * Passed to getFromCustomerStorage when a customer storage request is "get".
 */
class CustomerStorageGetCallback : GetCallback {
}
