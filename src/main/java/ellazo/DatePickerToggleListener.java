/*
 * On each click reads the picker's m and, when it is 1 or 2, passes the other of those two to l;
 * any other value leaves the picker untouched.
 */
package ellazo;

import android.view.View;

public final class DatePickerToggleListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.c datePicker;

    public DatePickerToggleListener(com.google.android.material.datepicker.c picker) {
        this.datePicker = picker;
    }

    @Override
    public final void onClick(View view) {
        com.google.android.material.datepicker.c picker = this.datePicker;
        int i = picker.m;
        if (i == 2) {
            picker.l(1);
        } else if (i == 1) {
            picker.l(2);
        }
    }
}
