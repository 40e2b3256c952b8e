/*
 * One shared RequestParamsRevitalizer instance for station table RequestParams.
 */
package de.talnolor.utils;

import ellazo.RequestParams;

public final class StationTableRequestParamsRevitalizer extends RequestParamsRevitalizer<RequestParams> {

    public static final StationTableRequestParamsRevitalizer INSTANCE = new StationTableRequestParamsRevitalizer();
}
