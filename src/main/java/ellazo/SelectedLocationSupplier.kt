/*
 * Looks up the icon at the request's index and returns its resource, or null if the index is
 * missing or out of range.
 */
package ellazo

import kotlin.jvm.internal.Lambda

class SelectedLocationSupplier(
    val request: AuthenticationRequestCommandData,
    val result: HciResponse?
) : Lambda<Int?>(0), Function0<Int?> {
    override operator fun invoke(): Int? {
        val index = request.icon
        if (index != null) {
            val response = result
            val icons = response?.icons
            val count = icons?.size ?: 0
            // With three icons, index 2 passes, while 3 or -1 fall through to null.
            if (count > index && index >= 0 && response != null) {
                val icon = response.icons?.get(index)
                if (icon != null) return icon.resource
            }
        }
        return null
    }
}
