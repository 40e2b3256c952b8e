/*
 * Empty implementation of ellazo.CustomerDataCallback; it declares no members of its own.
 */
package de.talnolor.ticketing.web

class CustomerDataCallback : ellazo.CustomerDataCallback {
}
