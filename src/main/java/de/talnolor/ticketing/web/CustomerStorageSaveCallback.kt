/*
 * Empty implementation of ellazo.SaveCallback; it declares no members of its own.
 */
package de.talnolor.ticketing.web

import ellazo.SaveCallback

class CustomerStorageSaveCallback : SaveCallback {
}
