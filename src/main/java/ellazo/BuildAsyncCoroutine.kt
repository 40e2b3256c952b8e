/*
 * Builds an event with the stored builder and context, and hands it to the callback only when the
 * build returns non-null.
 */
package ellazo

import android.content.Context
import kotlin.Unit

internal class BuildAsyncCoroutine(
	private val builder: HaconCameraEventBuilder,
	private val context: Context,
	private val callback: (HaconCameraEvent) -> Unit
) {
	suspend fun run() {
		builder.build(context)?.let { callback(it) }
	}
}
