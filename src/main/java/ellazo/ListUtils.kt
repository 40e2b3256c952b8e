package ellazo

/** List helpers for Java callers. */
object ListUtils {
    @JvmStatic
    fun <T> toArrayList(list: List<T>): ArrayList<T> = if (list is ArrayList<T>) list else ArrayList(list)
}
