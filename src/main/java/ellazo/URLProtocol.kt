/*
 * Value type pairing a lowercase protocol name with its default port; equality and hashing use
 * both fields, and the companion keeps five known protocols indexed by name for lookup.
 */
package ellazo

class URLProtocol(val name: String, val defaultPort: Int) {

     /**
      * A name with any uppercase letter is rejected with IllegalArgumentException, so callers must
      * lowercase before constructing.
      */
     init {require(name.all { it.lowercaseChar() == it }) { "All characters should be lower case" } }


     override fun equals(other: Any?): Boolean {
          if (this !== other) {
               if (other !is URLProtocol) {
                    return false
               } else {
                    val ownName: String = this.name
                    val otherName: String = other.name
                    return if (ownName != otherName) {
                         false
                    } else {
                         return this.defaultPort == other.defaultPort
                    }
               }
          } else {
               return true
          }
     }


     override fun hashCode(): Int {
          val nameHash: Int = this.name.hashCode()
          // Combines both fields the way equals compares them, so equal protocols always share a
          // hash.
          return nameHash * 31 + Integer.hashCode(this.defaultPort)
     }


     override fun toString(): String {
          val sb = StringBuilder()
          sb.append("URLProtocol(name=")
          sb.append(name)
          sb.append(", defaultPort=")
          sb.append(defaultPort)
          sb.append(')')
          return sb.toString()
     }


     companion object {
          val HTTP = URLProtocol("http", 80)
          val HTTPS: URLProtocol = URLProtocol("https", 443)
          val WS: URLProtocol = URLProtocol("ws", 80)
          val WSS: URLProtocol = URLProtocol("wss", 443)
          val SOCKS: URLProtocol = URLProtocol("socks", 1080)
          /**
           * Maps each known name to its instance, for example https to port 443.
           */
          val BY_NAME = listOf(HTTP, HTTPS, WS, WSS, SOCKS).associateBy { it.name }
     }

     object Lookup {
          fun fromName(name: String): URLProtocol {
               val name = name.toLowerCaseName()
               // A name missing from BY_NAME gets a new protocol with port 0, which is not added
               // to the map.
               return URLProtocol.BY_NAME.get(name) ?: URLProtocol(name, 0)
          }
     }
}
