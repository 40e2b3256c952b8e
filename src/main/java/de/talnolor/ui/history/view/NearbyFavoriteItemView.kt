/*
 * Reuses the connection history row for nearby favorites. After the parent binds the item, this
 * row forbids deletion and hides the favorite marker.
 */
package de.talnolor.ui.history.view

import android.content.Context
import android.util.AttributeSet
import de.talnolor.data.history.HistoryItem
import ellazo.RequestParams2

class NearbyFavoriteItemView(context: Context, attrs: AttributeSet?) :
    ConnectionRequestHistoryItemView(context, attrs) {

    override fun setHistoryItem(item: HistoryItem<RequestParams2>) {
        super.setHistoryItem(item)

        deleteAllowed = false

        // This has to follow super.setHistoryItem, which turns the marker on.
        favoriteView.setShowFavorite(false)
    }
}
