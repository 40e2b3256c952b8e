/*
 * Holds one logged request and its response, which can be set after the entry is created; equality
 * ignores the time and compares response bytes by content, and hashCode mirrors equals field by
 * field.
 */
package de.talnolor.utils.logger

data class RequestLogEntry(val id: String,
                           val time: String,
                           val requestBody: String?,
                           val httpMethod: String,
                           val requestHeaders: Map<String, String>?,
                           var response: ByteArray? = null,
                           var responseHeaders: Map<String, String>? = null,
                           val url: String) {

	// The time is not part of equality; the response bytes are compared by content.
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as RequestLogEntry

		if (id != other.id) return false
		if (url != other.url) return false
		if (requestBody != other.requestBody) return false
		if (httpMethod != other.httpMethod) return false
		if (requestHeaders != other.requestHeaders) return false
		// Two null responses count as equal; one null and one non-null response do not.
		if (response != null) {
			if (other.response == null) return false
			if (!response!!.contentEquals(other.response!!)) return false
		} else if (other.response != null) return false
		if (responseHeaders != other.responseHeaders) return false

		return true
	}

	override fun hashCode(): Int {
		// Because response and responseHeaders are var, changing them after an entry is placed in
		// a hash-based collection changes its hash.
		var result = id.hashCode()
		result = 31 * result + url.hashCode()
		result = 31 * result + (requestBody?.hashCode() ?: 0)
		result = 31 * result + httpMethod.hashCode()
		result = 31 * result + (requestHeaders?.hashCode() ?: 0)
		// contentHashCode keeps the hash consistent with contentEquals above, so two entries that
		// differ only in time hash alike.
		result = 31 * result + (response?.contentHashCode() ?: 0)
		result = 31 * result + (responseHeaders?.hashCode() ?: 0)
		return result
	}
}
