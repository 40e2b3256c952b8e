package ellazo

import haf.PushSync

import de.talnolor.data.push.PushRepository
import de.talnolor.data.rss.RssRepository
import de.talnolor.notification.registration.PushRegistrationHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sync the push and RSS abos with the server.
 *
 * The abo details for the locally known subscription ids are fetched first. Push abos are rebuilt
 * if the server returned any or if abos are still stored locally, RSS abos likewise. Finally the
 * events of the push abos are updated if the server returned any.
 */
suspend fun PushSync.updateAbos() {

    val subscriptionIds = TalnolorSubscriptionRequest.getSubscriptionIds(context)
    val serverKey = PushRegistrationHandler.getInstance().getUserId(context)

    val subscriptionDetails = TalnolorSubscriptionRequest.getSubscriptionDetails(context, serverKey, subscriptionIds)
    val pushAbos = subscriptionDetails.pushAbos
    val rssAbos = subscriptionDetails.rssAbos

    // An empty server list still rebuilds while abos are stored locally. The stored-abo query runs
    // on Dispatchers.IO and only when the server list is empty.
    if (pushAbos.isNotEmpty() || withContext(Dispatchers.IO) { PushRepository.instance.dao.hasAnyAbo() }) {
        rebuildAbos(subscriptionIds, pushAbos)
    }

    // Same rule for RSS, but the stored-channel check runs on the caller's dispatcher.
    if (rssAbos.isNotEmpty() || RssRepository.instance.dao.hasPushChannels()) {
        syncRssChannels(subscriptionIds, rssAbos)
    }

    // Null events end the sync here; an empty list still updates.
    val events = subscriptionDetails.events ?: return
    updateEvents(pushAbos, events)
}
