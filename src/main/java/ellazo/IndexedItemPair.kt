/*
 * Immutable holder for two location summaries plus an integer index.
 */
package ellazo

class IndexedItemPair(val first: LocationSummary, val second: LocationSummary, val index: Int)
