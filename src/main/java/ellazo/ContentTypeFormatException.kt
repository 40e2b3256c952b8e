/*
 * Exception whose message puts a fixed explanation before the rejected Content-Type value.
 */
package ellazo

class ContentTypeFormatException(value: String) : Exception("Bad Content-Type format: $value")
