/*
 * Empty implementation of ellazo.DeleteCallback; it declares no members of its own.
 */
package de.talnolor.ticketing.web

import ellazo.DeleteCallback

class CustomerStorageDeleteCallback : DeleteCallback {
}
