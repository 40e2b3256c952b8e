package ellazo

/**
 * StringBuilder shortcuts of the generated toString methods.
 */
object AppendUtil {
    /** Appends [value] and [suffix] and returns the built text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, suffix: String): String =
        builder.append(value).append(suffix).toString()

    /** Appends the number [value] and [suffix] and returns the built text. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Int, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
