package de.talnolor.utils;

import de.talnolor.data.Stop;
import de.talnolor.data.Timestamp;

import ellazo.ChecksumUtil;

public class TimedProgressProvider extends ProgressProvider
{
	public TimedProgressProvider(boolean sections)
	{
		super(sections);
	}
	
	/**
	 * Returns the stop time in seconds, or -1 when the stop has no usable time; prev selects which
	 * of the stop's times is looked up.
	 */
	public final int getTimeSeconds(int i, boolean prev) {
		int j = ChecksumUtil.getBoardingIndex((Stop) items.get(i), prev);
		if (j < 0) {
			return -1;
		} else {
			return (int) (new Timestamp(duration, j).toEpochMillis() / 1000);
		}
	}
	
	@Override
	public void update()
	{
		Timestamp curTime = new Timestamp();
		int calcProgress;
		synchronized(this)
		{
			calc:
			if (items.size() < 2) {
				calcProgress = -1;
			} else {
				int i, j;
				int t_start, t, prev_t1;
				int section;
				
				// Fahrt, die noch nicht begonnen hat, oder Liste noch nicht initialisiert
				
				for (i = 0; i < items.size(); i++) {
					if (ChecksumUtil.getBoardingIndex((Stop) items.get(i), true) >= 0) {
						break;
					}
				}
				// No stop has a time yet, so progress stays at the start.
				if (i >= items.size()) {
					calcProgress = toScaled(0);
					break calc;
				}
				
				// Startzeit
				
				prev_t1 = getTimeSeconds(i, false);
				t = (int) (curTime.toEpochMillis() / 1000);
				section = 0;
				
				
				// Walks from one timed stop to the next; j is the next stop with a time, so
				// untimed stops are skipped.
				for (; i < items.size(); i = j)
				{
					// Aktuelle Section merken
					if (isLiveSection(i)) {
						section = i;
					}
					calcProgress = toScaled(section);
					
					// Ende der aktuellen Section
					
					t_start = getTimeSeconds(i, true);
					// Current time before this stop's time or the previous target time means the
					// vehicle is still here; progress stays at this section.
					if (t <= t_start) {
						break calc;
					}
					if (t <= prev_t1) {
						break calc;
					}
					
					// Falls kein Ziel, dann Fortschritt = Ende der letzten Section
					
					for (j = i + 1; j < items.size(); j++) {
						if (ChecksumUtil.getBoardingIndex((Stop) items.get(j), false) >= 0) {
							break;
						}
					}
					// No later timed stop, so the loop ends and progress jumps to the last item.
					if (j >= items.size()) {
						break;
					}
					
					// Aktuelles Ziel
					
					prev_t1 = getTimeSeconds(j, false);
					
					if (prev_t1 > t_start && t < prev_t1) {
						if (isLiveSection(i)) {
							// Nur interpolieren, wenn diese Section nicht ausfällt, sonst auf
							// Ende der vorigen Section setzen, damit die Fortschrittsleiste erst
							// beim Erreichen eines neuen Haltes wieder nach vorne springt.
							calcProgress += (t - t_start) * (toScaled(j) - calcProgress) / (prev_t1 - t_start);
						}
						break calc;
					}
				}
				
				// Reached only when time is past every timed stop, so progress is at the end.
				calcProgress = (toScaled(items.size() - 1));
			}
		}
		progress = calcProgress;
	}
}
