/*
 * Handles the date picker dialog's accept button: it logs an accepted event, then copies the
 * picker's year, month and day into the fragment's selected timestamp.
 */
package ellazo;

import android.content.DialogInterface;

import de.talnolor.data.Timestamp;
import de.talnolor.tracking.Webbug;

public final class DatePickerListener implements DialogInterface.OnClickListener {
    public final DatePickerFragment fragment;

    public DatePickerListener(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        DatePickerFragment fragment = this.fragment;
        Webbug.trackEvent("datepicker-changed", new Webbug.KeyValue("type", "accepted"));
        // Focus is cleared before reading so that a value still being edited in the picker's
        // fields is committed first.
        fragment.datePicker.clearFocus();
        int year = fragment.datePicker.getYear();
        Timestamp date = fragment.selectedDate;
        date.set(1, year);
        // The picker's month is zero-based, so one is added; March reads as 2 and is stored as 3.
        date.set(2, fragment.datePicker.getMonth() + 1);
        date.set(5, fragment.datePicker.getDayOfMonth());
    }
}
