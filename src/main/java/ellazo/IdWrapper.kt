/*
 * Wraps a single NumericId, exposed read-only as id.
 */
package ellazo

class IdWrapper(val id: NumericId)
