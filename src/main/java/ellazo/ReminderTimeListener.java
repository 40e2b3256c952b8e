package ellazo;

import android.content.DialogInterface;

import de.talnolor.android.R;

/**
 * Handles a pick from the boarding reminder's time list (kind 1, the one that
 * {@link ClickActionHandler2} makes): the minutes picked become the reminder's first option, as
 * {@link ReminderTimeClickListener} makes the leave time its third.
 */
public final class ReminderTimeListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ReminderDialogFragment fragment;

    public ReminderTimeListener(int kind, ReminderDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ConnectionAlertViewModel viewModel = fragment.getViewModel();
        // which indexes the resource array that the chooser lists.
        int minutes = fragment.getResources().getIntArray(R.array.haf_push_reminder_time_board_minutes)[which];
        viewModel.getOptionOne().setValue(minutes);
        AlertEntry alert = viewModel.getPendingAlert().getValue();
        if (alert != null) {
            alert.setOptionOne(minutes);
        }
    }
}
