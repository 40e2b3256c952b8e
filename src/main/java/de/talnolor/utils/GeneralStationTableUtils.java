/*
 * Derives times and day membership for station board list entries and puts them in order.
 * getTimeInMillis and getActualTime pick a stop's scheduled or realtime departure or arrival time,
 * and treat -1 as "no realtime value". The two comparators sort by getTimeInMillis, while
 * getNextBestTimeEntry scans with getActualTime and uses isCanceled to skip cancelled entries.
 * isOnDay maps a stop time that runs past midnight onto the entry's date.
 */
package de.talnolor.utils;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.Timestamp;

import ellazo.AggregationUtils;
import androidx.core.content.ContextCompat;
import ellazo.ListEntry;

import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public class GeneralStationTableUtils {

	/**
	 * Returns the epoch millis of the entry's date combined with the stop time; the realtime value
	 * replaces the scheduled one only when useRT is set and the realtime value is not -1.
	 */
	public static long getTimeInMillis(ListEntry listEntry, boolean isDep, boolean useRT) {
		int t;
		if (isDep) {
			t = listEntry.getStop().getDepartureTime();
			if (useRT && listEntry.getStop().getRtDepartureTime() != -1) {
				t = listEntry.getStop().getRtDepartureTime();
			}
		} else {
			t = listEntry.getStop().getArrivalTime();
			if (useRT && listEntry.getStop().getRtArrivalTime() != -1) {
				t = listEntry.getStop().getRtArrivalTime();
			}
		}
		return listEntry.getDate().withTime(t).toEpochMillis();
	}

	/**
	 * Unlike getTimeInMillis, realtime is preferred here whenever it is present, and the result is
	 * the raw int stop time rather than epoch millis.
	 */
	public static int getActualTime(ListEntry listEntry, boolean isDep) {
		if (isDep) {
			int actualTime = listEntry.getStop().getRtDepartureTime();
			if (actualTime == -1) {
				actualTime = listEntry.getStop().getDepartureTime();
			}
			return actualTime;
		} else {
			int actualTime = listEntry.getStop().getRtArrivalTime();
			if (actualTime == -1) {
				actualTime = listEntry.getStop().getArrivalTime();
			}
			return actualTime;
		}
	}

	public static int getAttributIconHeight(Context ctx) {
		return ContextCompat.getDrawable(ctx, R.drawable.haf_rt_stboard).getIntrinsicHeight();
	}

	/**
	 * Returns the index of the first entry, in list order, whose actual time is at or after the
	 * current minute and which is not cancelled; returns -1 when no entry qualifies, including for
	 * an empty list.
	 */
	public static int getNextBestTimeEntry(List<ListEntry> entries, boolean isDep) {
		Timestamp now = new Timestamp();
		// the user sees only minutes, so compare against the start of the current minute
		now.setField(Calendar.SECOND, 0);
		now.setField(Calendar.MILLISECOND, 0);
		long nowInMillis = now.toEpochMillis();

		for (int i = 0; i < entries.size(); i++) {
			// Example: at 10:15:42 the limit is 10:15:00, so an entry at 10:15 still counts.
			if (entries.get(i).getDate().withTime(getActualTime(entries.get(i), isDep)).toEpochMillis() >= nowInMillis
					&& !isCanceled(entries.get(i), isDep)) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * An entry counts as cancelled if the stop is cancelled for the requested direction or the
	 * whole journey is marked as cancelled.
	 */
	public static boolean isCanceled(ListEntry listEntry, boolean isDep) {
		if ((isDep ? listEntry.getStop().isDepartureCanceled() : listEntry.getStop().isArrivalCanceled())
				|| listEntry.getJourney().getProblemState() == TalnolorDataTypes.ProblemState.CANCEL) {
			return true;
		}
		return false;
	}

	public static boolean isOnDay(ListEntry listEntry, Timestamp dayOfSearch, boolean isDep) {
		int mainD = listEntry.getDate().daysSince1980();
		int times;

		// times are hhmm values, each following day adds 2400
		if (!isDep) {
			// Example: an arrival of 2530 gives 2530 / 2400 = 1, so the stop falls on the day
			// after the entry's date; values below 2400 give 0.
			times = listEntry.getStop().getArrivalTime() / 2400;
		} else {
			times = listEntry.getStop().getDepartureTime() / 2400;
		}
		// A null dayOfSearch means today.
		if (mainD + times == (dayOfSearch == null ? new Timestamp() : dayOfSearch).daysSince1980()) {
			return true;
		}
		return false;
	}

	public static String getIsNotOnDaySymbol(Context ctx) {
		return ctx.getString(R.string.haf_note_symbol_day_of_search);
	}

	/**
	 * isDep and useRT default to false, so an unconfigured comparator orders entries by scheduled
	 * arrival time; set both before sorting.
	 */
	public static class TimeComparator implements Comparator<ListEntry> {

		public boolean isDep;
		public boolean useRT;

		public void setDeparture(boolean isDep) {
			this.isDep = isDep;
		}

		public void setUseRealtime(boolean useRT) {
			this.useRT = useRT;
		}

		@Override
		public int compare(ListEntry o1, ListEntry o2) {

			return Long.valueOf(getTimeInMillis(o1, isDep, useRT)).compareTo(Long.valueOf(getTimeInMillis(o2, isDep, useRT)));
		}

	}

	public static class EntryAggregationTimeComparator implements Comparator<AggregationUtils.EntryAggregation> {

		public boolean isDep;
		public boolean useRT;

		public void setDeparture(boolean isDep) {
			this.isDep = isDep;
		}

		public void setUseRealtime(boolean useRT) {
			this.useRT = useRT;
		}

		@Override
		public int compare(AggregationUtils.EntryAggregation o1, AggregationUtils.EntryAggregation o2) {
			// A null aggregation or one with a null first entry sorts before the other; two such
			// aggregations compare as equal.
			if (o1 == null || o1.getFirstEntry() == null) {
				return (o2 == null || o2.getFirstEntry() == null) ? 0 : -1;
			}
			if (o2 == null || o2.getFirstEntry() == null) {
				return 1;
			}

			// When both aggregations are valid, they are ordered by their first entries only.
			return Long.valueOf(getTimeInMillis(o1.getFirstEntry(), isDep, useRT)).compareTo(Long.valueOf(getTimeInMillis(o2.getFirstEntry(), isDep, useRT)));
		}

	}
}
