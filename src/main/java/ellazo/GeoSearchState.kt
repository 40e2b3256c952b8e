package ellazo

/** What a journey geo search keeps between its requests; the searches here keep nothing. */
class GeoSearchState
