/*
 * A click listener whose action code picks the screen it acts for. Action 0 opens a date-time
 * picker on a PushIntervalFragment, and any other value opens the board reminder time chooser on a
 * ReminderDialogFragment. The host passed in must be of the type its action expects, or the click
 * throws ClassCastException.
 */
package ellazo;

import android.view.View;

import de.talnolor.android.R;

public final class ClickActionHandler2 implements View.OnClickListener
{
    public final int action;
    public final BaseFragment host;

    public ClickActionHandler2(BaseFragment host, int i)
    {
        this.action = i;
        this.host = host;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.action)
        {
            case 0:
                PushIntervalFragment fragment = (PushIntervalFragment) this.host;
                int i = PushIntervalFragment.NO_RESULT;
                // The picker starts at the view model's current interval end and reports the
                // chosen value to an IntervalPushHandler bound to the same fragment.
                DateTimePickerDialog picker = new DateTimePickerDialog(fragment.requireContext(), new IntervalPushHandler(fragment), fragment.viewModel.getIntervalEnd().getValue(),
                        false);
                picker.show();
                return;
            default:
                ReminderDialogFragment fragment1 = (ReminderDialogFragment) this.host;
                int i2 = ReminderDialogFragment.accessIndex;
                fragment1.getClass();
                // The choices come from the board-minutes array resource, and the listener is
                // created with code 1 and the fragment.
                fragment1.showTimeChooser(R.array.haf_push_reminder_time_board_minutes, R.string.haf_push_reminder_board,
                        new ReminderTimeListener(1, fragment1));
                return;
        }
    }
}
