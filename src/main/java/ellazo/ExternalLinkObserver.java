/*
 * Observer that, on each new ExternalLink value, replaces the button's click listener with a
 * ClickListener of kind 1 built from the screen and that link.
 */
package ellazo;

import androidx.lifecycle.Observer;
import android.widget.Button;

import de.talnolor.tariff.ExternalLink;
import de.talnolor.ui.planner.screen.ConnectionDetailsScreen;

public final class ExternalLinkObserver implements Observer {
	public final ConnectionDetailsScreen screen;
	public final Button button;

	public ExternalLinkObserver(ConnectionDetailsScreen screen, Button button) {
		this.screen = screen;
		this.button = button;
	}

	@Override
	public final void onChanged(Object t) {
		ExternalLink link = (ExternalLink) t;

		button.setOnClickListener(new ClickListener(1, screen, link));
	}
}
