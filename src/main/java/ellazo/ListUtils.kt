/*
 * toArrayList skips the copy when it is given an ArrayList.
 */
package ellazo

object ListUtils {
    @JvmStatic
    fun <T> toArrayList(list: List<T>): ArrayList<T> = if (list is ArrayList<T>) list else ArrayList(list)

    @JvmStatic
    fun <T> firstOrNull(list: List<T>?): T? = list?.firstOrNull()
}
