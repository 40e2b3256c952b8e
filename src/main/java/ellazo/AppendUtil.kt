/*
 * Appends a value and a suffix to a builder and returns the builder's whole text.
 */
package ellazo

/**
 * StringBuilder shortcuts of the generated toString methods.
 */
object AppendUtil {
    /**
     * A null value is appended as "null".
     */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
