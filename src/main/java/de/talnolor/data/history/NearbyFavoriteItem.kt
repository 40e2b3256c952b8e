package de.talnolor.data.history

import ellazo.RequestParams2

/**
 * A [HistoryItem] which wraps and delegates to a connection request [HistoryItem],
 * exposing a trimmed version of its key.
 */
class NearbyFavoriteItem(
  private val historyItem: HistoryItem<RequestParams2>
) : HistoryItem<RequestParams2> {

  override fun getData(): RequestParams2 {
    return historyItem.data
  }

  override fun getKey(): String {
    // The trimmed key is used so that surrounding whitespace does not make the key differ from its
    // wrapped item's.
    return historyItem.key.trim()
  }

  override fun getMruTimestamp(): Long {
    return historyItem.mruTimestamp
  }

  override fun isFavorite(): Boolean {
    return historyItem.isFavorite
  }
}
