package ellazo

import de.talnolor.ui.view.ConnectionHeaderView
import de.talnolor.utils.setTextAndVisibility
import de.talnolor.utils.setVisible

/**
 * Shows a connection header's texts and favourite button as its getters give them, after its data
 * was set (posted by the header views).
 */
class RefreshHeaderRunnable(private val header: ConnectionHeaderView) : Runnable {

    override fun run() {
        with(header) {
            startView.setTextAndVisibility(detailText)
            startDescrView.setTextAndVisibility(startDescription)
            targetView.setTextAndVisibility(targetText)
            targetDescrView.setTextAndVisibility(targetDescription)
            dateView.setTextAndVisibility(dateText)
            durationView.setTextAndVisibility(durationText)
            transfersView.setTextAndVisibility(transfersText)
            priceView.setTextAndVisibility(priceText)
            contentDescription = "$headerTitle, $headerDescription"
        }
        RefreshFavoriteRunnable(header).run()
    }
}

/** Shows or hides a connection header's favourite button with the icon of its current state. */
class RefreshFavoriteRunnable(private val header: ConnectionHeaderView) : Runnable {

    override fun run() {
        header.favoriteButton.setVisible(header.isFavoriteVisible)
        header.favoriteButton.setImageDrawable(header.favoriteIcon)
    }
}
