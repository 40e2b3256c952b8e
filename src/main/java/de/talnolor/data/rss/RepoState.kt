/*
 * Sealed states of an RSS update: idle, loading, finished with channels, or an error with an abort
 * flag.
 */
package de.talnolor.data.rss

sealed class RepoState {
    object RssUpdateIdle : RepoState()
    object Loading : RepoState()
    data class RssUpdateFinished(val data: List<RssChannelWithItems>) : RepoState()
    data class RssUpdateError(val message: CharSequence, val channelId: String? = null, val abort: Boolean = true) : RepoState()
}
