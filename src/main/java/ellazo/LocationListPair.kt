package ellazo

// The superclass takes the arrival list first.
class LocationListPair(
    depLocL: List<out HciLocationData?>,
    arrLocL: List<out HciLocationData?>
) :
    TripSearchRequest(arrLocL, depLocL), DepartureLocationsHolder, ArrivalLocationsHolder
