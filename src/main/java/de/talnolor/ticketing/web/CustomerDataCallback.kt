package de.talnolor.ticketing.web

import ellazo.CustomerDataListener

/**
 * Passed to getCustomerData for "get" requests to eos_shop_customer_data.
 */
class CustomerDataCallback : CustomerDataListener {
}
