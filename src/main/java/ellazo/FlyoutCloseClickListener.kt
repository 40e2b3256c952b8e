package ellazo

import android.view.View
import de.talnolor.maps.flyout.Flyout
import de.talnolor.maps.flyout.FlyoutProvider
import de.talnolor.tracking.Webbug
import java.util.Locale

class FlyoutCloseClickListener(
        /**
         * Flyout that is hidden on click.
         */
        val flyout: Flyout,
        /**
         * Provider of the flyout, its type name is tracked with the close event.
         */
        val provider: FlyoutProvider
): View.OnClickListener {
    /**
     * Tracks the close event and hides the flyout.
     */
    override fun onClick(view: View?) {

        // The type name is lowercased using the root locale, and underscores become hyphens:
        // BUS_STOP becomes bus-stop in every locale. The event is tracked before the flyout
        // is hidden.
        Webbug.trackEvent("mapflyout-close-pressed", Webbug.KeyValue("type", provider.getTypeName().lowercase(Locale.ROOT).replace('_', '-')))
        flyout.hide(false)
    }
}
