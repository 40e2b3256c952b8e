package de.talnolor.ticketing.web

/**
 * A data request of the ticket shop page, as EosDataRequestHelper.sendRequest reads it from the
 * page's JSON: the request ("get", "set", "delete"), the customer storage's name and key with the
 * value to set, and whether the user is to sign in first.
 */
class ProviderJsonData(
    val request: String? = null,
    val name: String? = null,
    val key: String? = null,
    val value: String? = null,
    val showLoginScreen: Boolean = false,
)
