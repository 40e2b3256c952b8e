package de.talnolor.utils

import ellazo.RequestParams2

/**
 * Reviver for connection request parameters (the stored request and the connection request
 * history), like [StationTableRequestParamsRevitalizer] for the station table's.
 */
object ConnectionRequestParamsRevitalizer : RequestParamsRevitalizer<RequestParams2>()
