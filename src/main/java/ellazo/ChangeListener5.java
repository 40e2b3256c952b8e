/*
 * Routes an observed value to one of two targets by the type code fixed at construction: code 0
 * passes a Boolean to map content, and any other code ignores the value and refreshes a connection
 * request screen.
 */
package ellazo;

import androidx.lifecycle.Observer;
import de.talnolor.maps.view.DefaultMapContent;
import de.talnolor.ui.planner.screen.ConnectionRequestScreen;
import de.talnolor.utils.ViewUtils;

/** @noinspection ALL*/
public final class ChangeListener5 implements Observer {
	/**
	 * Chooses the branch in onChanged; target must be of the class that branch casts to, or the
	 * cast throws ClassCastException.
	 */
	public final int type;
    public final Object target;
    public ChangeListener5(int type, Object target) {
        this.type = type;
        this.target = target;
    }

	@Override
	public final void onChanged(Object arg) {
        switch (type) {
            case 0 -> {
                DefaultMapContent content = (DefaultMapContent) target;
                Boolean it = (Boolean) arg;
                content.setLiveMapButtonsEnabled(it);
                // The mode button stays visible while either the enabled state just set or the
                // hasLiveMapButtons flag is true.
                ViewUtils.setVisible(content.getMapModeButton(), content.getLiveMapButtonsEnabled() || content.hasLiveMapButtons);
            }
            default -> {
                final ConnectionRequestScreen screen = (ConnectionRequestScreen) target;
                // The view model shows the held request again (refresh), and so do the actions (update).
                screen.viewModel.refresh();
                screen.actions.update();
            }
        }
	}
}
