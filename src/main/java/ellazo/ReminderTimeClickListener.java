/*
 * Handles a choice in the reminder dialog's lead-time list. It maps the chosen row to a minute
 * count from a resource array and stores that count in the view model and, if there is one, in the
 * pending alert.
 */
package ellazo;

import android.content.DialogInterface;

import de.talnolor.android.R;

public final class ReminderTimeClickListener implements DialogInterface.OnClickListener {
    public final ReminderDialogFragment dialog;

    public ReminderTimeClickListener(ReminderDialogFragment dialogFragment) {
        this.dialog = dialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ReminderDialogFragment fragment = this.dialog;
        ConnectionAlertViewModel viewModel = fragment.getViewModel();

        int[] leaveMinutesArray =
                fragment.getResources().getIntArray(R.array.haf_push_reminder_time_leave_minutes);
        // which is the chosen row index, so the array needs an entry for every row; with an array
        // {5, 10, 15}, choosing row 2 gives 15.
        int leaveMinutes = leaveMinutesArray[which];

        viewModel.getOptionThree().setValue(leaveMinutes);

        // A lead time of 0 or less turns the reminder off (options above zero count as active).
        AlertEntry alert = viewModel.getPendingAlert().getValue();
        // With no pending alert, only the view-model value changes.
        if (alert != null) {
            alert.setOptionThree(leaveMinutes);
        }
    }
}
