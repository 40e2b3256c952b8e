/*
 * Observes external-link values and rebinds the button's click handler each time a new link is
 * emitted.
 */
package ellazo;

import androidx.lifecycle.Observer;
import android.widget.Button;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ExternalLinkClickBinder implements Observer {

    public final ConnectionDetailsScreen screen;
    public final Button button;

    public ExternalLinkClickBinder(ConnectionDetailsScreen screen, Button button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public void onChanged(Object o) {
        ExternalLink link = (ExternalLink) o;
        ConnectionDetailsScreen access = screen;
        // Action code 1 makes the listener act on this screen with the current link. Each emission
        // replaces the previous listener, so a click uses the latest link.
        button.setOnClickListener(new ClickListener(1, access, link));
    }

}
