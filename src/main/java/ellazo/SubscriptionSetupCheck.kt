/*
 * True when line push is on, any push subscription is stored, or RSS has push channels; later
 * checks are skipped once one holds.
 */
package ellazo

import de.talnolor.app.MainConfig
import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssRepository

suspend fun isAnySubscriptionSetUp(): Boolean {
    return (MainConfig.instance.getBoolean("ENABLE_LINE_PUSH", false)
            || PushRepository.instance.dao.hasAnyAbo()
            || RssRepository.instance.dao.hasPushChannels())
}
