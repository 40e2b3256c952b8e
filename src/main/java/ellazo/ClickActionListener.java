/*
 * Click listener whose kind picks the action. Kind 0 treats controller as a
 * HomeModuleSimpleSearchView, notifies it and opens the planner with its navigator; any other kind
 * treats controller as a ReminderDialogFragment and shows its check-out reminder time picker. The
 * controller's type must match kind, or the cast fails.
 */
package ellazo;

import android.view.View;

import de.talnolor.android.R;
import de.talnolor.home.view.HomeModuleSimpleSearchView;

public final class ClickActionListener implements View.OnClickListener {
	public final Object controller;
	public final int kind;

	public ClickActionListener(int kind, Object controller) {
		this.kind = kind;
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		switch (kind) {
			case 0:
				HomeModuleSimpleSearchView view = (HomeModuleSimpleSearchView) controller;

				view.onClicked();

				PlannerView.PlannerLauncher launcher = new PlannerView.PlannerLauncher();

				launcher.showPlanner(view.screenNavigator);
				break;

			default:
				ReminderDialogFragment fragment = (ReminderDialogFragment) controller;

				fragment.showPicker(R.array.haf_push_reminder_time_check_out_minutes, R.string.haf_push_reminder_check_out, new ReminderCallback(fragment));
		}
	}
}
