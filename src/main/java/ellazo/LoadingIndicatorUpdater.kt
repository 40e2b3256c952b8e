package ellazo

import android.animation.AnimatorSet
import android.view.View
import androidx.lifecycle.Observer
import de.talnolor.maps.view.LoadingIndicatorView

/**
 * Shows the map's loading indicator while the map loads (MapViewModel.loadingState): its three dots
 * pulse one after the other, a third of a pulse apart.
 */
class LoadingIndicatorUpdater(private val view: LoadingIndicatorView) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) {
        if (value == true) {
            if (view.loadingAnimation == null) {
                view.loadingAnimation = AnimatorSet().apply {
                    playTogether(
                        LoadingIndicatorView.createScaleAnimation(view, view.dot1, 0L),
                        LoadingIndicatorView.createScaleAnimation(view, view.dot2, 108L),
                        LoadingIndicatorView.createScaleAnimation(view, view.dot3, 216L)
                    )
                    start()
                }
            }
            view.visibility = View.VISIBLE
        } else {
            view.loadingAnimation?.cancel()
            view.loadingAnimation = null
            view.visibility = View.INVISIBLE
        }
    }
}
