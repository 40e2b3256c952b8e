package ellazo

/**
 * Represents a parsed url.
 */
class Url internal constructor(
    /**
     * Represents scheme plus `colon`, see [UrlProtocol]
     */
    val protocol: UrlProtocol,

    /**
     * Represents `host` section of the url
     */
    val host: String,

    /**
     * If `port` section of the url is specified explicitly, 0 otherwise
     */
    val specifiedPort: Int,

    /**
     * Represents `path` section of url
     */
    val pathSegments: List<String>,
    /**
     * Represents `query` section of url
     */
    val parameters: Parameters,

    /**
     * Url fragment (hash tag) specified by url after hash character (#)
     */
    val fragment: String,

    /**
     * Encoded user name from url userInfo part if it is specified
     */
    val user: String?,

    /**
     * Encoded password from url userInfo part if it is specified
     */
    val password: String?,

    /**
     * `true` if this [Url] has a trailing query in its [urlString].
     */
    private val trailingQuery: Boolean,

    /**
     * String representation of URL for caching
     */
    internal val urlString: String
) {
    /**
     * Represents `port` section of url or default port for `protocol` if it is not specified.
     */
    val port
        get() = if (specifiedPort == 0) protocol.defaultPort ?: specifiedPort else specifiedPort

    /**
     * Encoded path of url
     */
    val encodedPath by lazy { getEncodedPath() }

    /**
     * Encoded query string of url
     */
    val encodedQuery by lazy { getEncodedQuery() }

    /**
     * Encoded fragment of url
     */
    private val encodedFragment by lazy { getEncodedFragment() }

    /**
     * Encoded user info from url if it is specified
     */
    val encodedUserInfo by lazy {
        // Null when no user is given; a password is appended only after a user, separated by ':'.
        if (user == null) null
        else buildString {
            append(user.encodeUserAndPassword())
            if (password != null) {
                append(':')
                append(password.encodeUserAndPassword())
            }
        }
    }

    /**
     * Encoded path followed by optional question mark (`?`) and query string
     */
    val fullPath by lazy { getFullPath() }

    /**
     * Encoded user name from url if it is specified
     */
    val encodedUser by lazy { user?.encodeUserAndPassword() }

    /**
     * Two urls are equal only when their full string forms match, so differently encoded forms of
     * one address differ.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is Url && urlString == other.urlString)

    override fun hashCode(): Int = urlString.hashCode()

    override fun toString(): String = urlString

    init {
        // 0 means no port was given; any other value must fit in 16 bits.
        if (!(specifiedPort in 0..0xffff || specifiedPort == 0)) {
            throw IllegalArgumentException("port must be between 0 and 65535, or 0 if not set")
        }
    }
}
