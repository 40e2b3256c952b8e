/*
 * Keeps a month toggle button in step with a scrolling month list. After each scroll it takes a
 * position from the list's layout manager, offsets the adapter's start month by that position,
 * stores the resulting month back on the calendar object and sets the button text to the formatted
 * month. When the first callback receives 0, the button text is announced for accessibility.
 */
package ellazo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class MonthScrollListener extends RecyclerView.r {
    public final com.google.android.material.datepicker.c calendar;
    public final com.google.android.material.datepicker.g adapter;
    public final MaterialButton toggleButton;

    public MonthScrollListener(com.google.android.material.datepicker.c cVar, com.google.android.material.datepicker.g gVar,
            MaterialButton materialButton) {
        this.calendar = cVar;
        this.adapter = gVar;
        this.toggleButton = materialButton;
    }

    @Override
    public final void a(int i, RecyclerView recyclerView) {
        if (i == 0) {
            recyclerView.announceForAccessibility(this.toggleButton.getText());
        }
    }

    @Override
    public final void b(RecyclerView recyclerView, int i, int i2) {
        int i3;
        // A negative i picks the position from h1, otherwise from i1; that position is then used
        // as the month offset.
        if (i < 0) {
            i3 = ((LinearLayoutManager) this.calendar.p.q).h1();
        } else {
            i3 = ((LinearLayoutManager) this.calendar.p.q).i1();
        }
        com.google.android.material.datepicker.g gVar = this.adapter;
        com.google.android.material.datepicker.c cVar = this.calendar;
        Calendar c = UtcDateHelper.toUtcCalendar(gVar.a.b.b);
        // Field 2 is Calendar.MONTH, so a start of January with an offset of 3 gives April. Field
        // 5 below is DAY_OF_MONTH, which pins the day to the 1st.
        c.add(2, i3);
        cVar.l = new CalendarMonth(c);
        Calendar c2 = UtcDateHelper.toUtcCalendar(this.adapter.a.b.b);
        c2.add(2, i3);
        c2.set(5, 1);
        Calendar c3 = UtcDateHelper.toUtcCalendar(c2);
        c3.get(2);
        c3.get(1);
        c3.getMaximum(7);
        c3.getActualMaximum(5);
        c3.getTimeInMillis();
        long timeInMillis = c3.getTimeInMillis();
        this.toggleButton.setText(UtcDateHelper.getFormat("", Locale.getDefault()).format(new Date(timeInMillis)));
    }
}
