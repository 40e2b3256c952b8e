/*
 * Holds a date picker object and a position, so that the call k0(position) on its p field can be
 * posted and run later.
 */
package ellazo;

public final class DatePickerRunnable implements Runnable {

    public final com.google.android.material.datepicker.c calendar;
    public final int position;

    public DatePickerRunnable(com.google.android.material.datepicker.c calendar, int i) {
        this.calendar = calendar;
        this.position = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.calendar.p.k0(this.position);
    }
}
