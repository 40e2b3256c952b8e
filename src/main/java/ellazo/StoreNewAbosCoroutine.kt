/*
 * Suspending extension that saves every given abo through the repository's saveAll.
 */
package ellazo

import de.talnolor.data.PushAbo
import de.talnolor.data.push.PushRepository

public suspend fun PushRepository.storeNewAbos(abos: List<PushAbo>) {
	saveAll(abos)
}
