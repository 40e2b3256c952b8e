/*
 * Subscribes or unsubscribes a channel's push delivery and stores the outcome locally. A channel
 * with an empty push id is subscribed, and the id the service returns is saved. A channel that
 * already has one is unsubscribed, and an empty id is saved so the next call subscribes again. The
 * result is null on success or a user-facing message; service and network failures become
 * messages, and other exceptions propagate.
 */
package de.talnolor.data.rss

import android.content.Context
import de.talnolor.common.R
import de.talnolor.notification.registration.PushRegistrationHandler
import de.talnolor.utils.ErrorMessageFormatter
import ellazo.isNetworkError
import ellazo.TalnolorSubscriptionRequest
import ellazo.ServiceException
import ellazo.UrlResolver
import java.util.concurrent.CancellationException

object RssChannelSyncer {

    /**
     * forceUpdate is passed only to the subscribe call and has no effect when unsubscribing.
     */
    suspend fun syncChannel(context: Context, channel: RssChannel, forceUpdate: Boolean): String? {
        val pushId = try {
            if (channel.pushId.isEmpty()) {
                val serviceUrl = UrlResolver.resolveUrl(context, channel.url)
                TalnolorSubscriptionRequest.addRSSFeed(context, serviceUrl, forceUpdate)
            } else {
                val deviceToken = PushRegistrationHandler.getInstance().getUserId(context)
                val previousId = channel.pushId
                TalnolorSubscriptionRequest.removeRSSFeed(context, deviceToken, previousId)
                ""
            }
        } catch (e: ServiceException) {
            // Returning here leaves the stored push id untouched when the remote call failed.
            return ErrorMessageFormatter.formatErrorForOutput(context, e)?.toString()
        } catch (e: Exception) {
            // Exceptions that are no network error are rethrown instead of being turned into a
            // message.
            if (!e.isNetworkError) {
                throw e
            }
            return ErrorMessageFormatter.formatErrorForOutput(context, e)?.toString()
        }

        return try {
            // The repository is written only after the remote call succeeded, so the stored id
            // matches the service state.
            RssRepository.instance.updatePushId(channel.id, pushId)
            null
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation is not reported as a storage
            // error.
            if (e is CancellationException) {
                throw e
            }
            context.getString(R.string.haf_error_rss_store_error, channel.name)
        }
    }
}
