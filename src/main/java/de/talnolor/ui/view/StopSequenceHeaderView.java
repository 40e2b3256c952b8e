/*
 * Feeds a connection header from a stop sequence: the last stop's name as target, the first stop's
 * name as detail and the formatted departure date as date text. setData stores the sequence and
 * posts a RefreshHeaderRunnable to the view's queue, so the header updates later rather than
 * during the call.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import de.talnolor.data.StopSequence;
import de.talnolor.data.Timestamp;
import de.talnolor.utils.StringUtils;

import ellazo.RefreshHeaderRunnable;

public class StopSequenceHeaderView extends ConnectionHeaderView {

    public StopSequence stops;

    public void setData(StopSequence stops)
    {
        this.stops = stops;

        post(new RefreshHeaderRunnable(this));
    }

    @Override
    public final String getTargetText()
    {
        // A null or empty sequence gives null text, and so does a null departure date.
        if (stops == null || stops.size() < 1)
            return null;
        return stops.get(stops.size()-1).getLocation().getName();
    }

    @Override
    public final String getDateText()
    {
        if (stops == null)
            return null;
        Timestamp date = stops.getDepartureDate();
        return date == null ? null : StringUtils.getNiceDate(getContext(), date);
    }

    @Override
    public final String getDetailText()
    {
        if (stops == null || stops.size() < 1)
            return null;

        return stops.get(0).getLocation().getName();
    }

    protected StopSequenceHeaderView()
    {
        super(null, null);
    }

    public StopSequenceHeaderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

}
