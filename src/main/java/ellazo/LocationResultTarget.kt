/*
 * Serializable pair of a request key and an optional payload, compared by value. hashCode is 31
 * times the key's hash plus the payload's hash (0 when null), which keeps it consistent with
 * equals. serialVersionUID pins the serialized form's version.
 */
package ellazo

import java.io.Serializable

class LocationResultTarget(val requestKey: String, val payload: Serializable?) : Serializable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LocationResultTarget) return false
    if (requestKey != other.requestKey) return false
    if (payload != other.payload) return false
    return true
  }

  override fun hashCode(): Int {
    var result = requestKey.hashCode()
    result = 31 * result + (payload?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "LocationResultTarget(requestKey=$requestKey, payload=$payload)"
  }

  companion object {
    const val serialVersionUID = 4096L
  }
}
