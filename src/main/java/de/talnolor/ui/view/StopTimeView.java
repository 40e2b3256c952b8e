/*
 * Shows a stop's arrival or departure time as text, either as a clock time or as a countdown, and
 * can size itself to the widest text its formatter could produce. Each setter stores the builder,
 * the departure flag or the countdown mode and then calls updateContent. updateContent sets the
 * text, clears the cached textWidth and forces a measure pass. onMeasure rebuilds textWidth from
 * sample strings when a wrap mode other than NORMAL is set and the width spec is not exact. The
 * content description is cached in the builder, with one entry for each departure/countdown
 * combination.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.text.Spannable;
import android.text.StaticLayout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.Stop;
import de.talnolor.utils.CollectionsUtilsKt;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.RealtimeFormatterFactory;

import ellazo.RealtimeLineLabelBuilder;
import ellazo.StopTimeDescriptionSupplier;

public class StopTimeView extends AppCompatTextView {

    /**
     * Builds the displayed text and the content description. It is null until a setStop or
     * setUpdate call, and while it is null both updateContent and the width fitting do nothing.
     */
    public RealtimeLineLabelBuilder stopInfo;
    public RealtimeFormatter realtimeFormatter;
    public boolean departure;
    public boolean countdownMode;
    public WrapMode wrapContentWidth = WrapMode.NORMAL;
    /**
     * Cached width in pixels of the widest sample text; a value of zero or below tells onMeasure
     * to compute it again.
     */
    public int textWidth;
    /**
     * Stays true while the constructor reads attributes, so that updateContent skips resetting
     * textWidth and calling measure during that time.
     */
    public boolean initializing;
    public boolean contentDescriptionDisabled;

    public StopTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray styled = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.StopTimeView, 0, 0);

            try {
                initializing = true;

                // If no WrapMode has this value, for example 3, the loop ends without a match and
                // the constructor throws.
                int wrapValue = styled.getInteger(R.styleable.StopTimeView_wrapContentWidth, 0);
                boolean matchFound = false;

                // find matching WrapMode
                for (WrapMode mode : WrapMode.values()) {
                    if (mode.value == wrapValue) {
                        setWrapContentWidth(mode);
                        matchFound = true;
                        break;
                    }
                }

                if (!matchFound) {
                    throw new IllegalArgumentException("Invalid WrapContentWidth! ID was " + wrapValue);
                }

                realtimeFormatter = RealtimeFormatterFactory.getRealTimeFormatterForStopView(getContext(), styled);

                contentDescriptionDisabled = styled.getBoolean(R.styleable.StopTimeView_contentDescriptionDisabled, false);

                initializing = false;
            } finally {
                styled.recycle();
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (this.stopInfo != null && this.wrapContentWidth != WrapMode.NORMAL) {
            // The mode of the spec is compared with EXACTLY, so an exact parent width is kept
            // and only other specs reach the fitting branch.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {

                // The width is computed once and then reused until updateContent clears it, so
                // later measure passes do not format and lay out the samples again.
                if (textWidth <= 0) {
                    // determine the maximum text width
                    int m = 1000;

                    // The sample time becomes 2300 instead of 1000 when the pm string is at least
                    // as long as the am string. The sample is formatted with that value and that
                    // value plus 100, once without and once with real-time styling.
                    if (getResources().getString(R.string.haf_time_pm).length() >=
                            getResources().getString(R.string.haf_time_am).length()) {
                        m = 2300;
                    }

                    // MAX_APPROX_REAL_TIME passes true as the formatter's plan flag; MAX_REAL_TIME
                    // passes false.
                    boolean plan = wrapContentWidth == WrapMode.MAX_APPROX_REAL_TIME;
                    textWidth = measureTextWidth(realtimeFormatter.getFormattedTime(m, m + 100, plan, false, 0));
                    // the real-time variant may be wider
                    Spannable RT = realtimeFormatter.getFormattedTime(m, m + 100, plan, true, 0);
                    textWidth = Math.max(textWidth, measureTextWidth(RT));

                    // In countdown mode, countdowns of 0, of the configured maximum (20 by
                    // default) and of its negative are also measured, so the width covers the
                    // widest of them as well.
                    if (countdownMode) {
                        int countdown = MainConfig.instance.getInt("MAX_COUNTDOWN_TIME", 20);
                        RT = realtimeFormatter.getFormattedCountdown(0, true, true);
                        textWidth = Math.max(textWidth, measureTextWidth(RT));

                        RT = realtimeFormatter.getFormattedCountdown(countdown, true, true);
                        textWidth = Math.max(textWidth, measureTextWidth(RT));

                        RT = realtimeFormatter.getFormattedCountdown(-countdown, true, true);
                        textWidth = Math.max(textWidth, measureTextWidth(RT));
                    }

                }

                // The final width is the text width plus both paddings, raised to the suggested
                // minimum if smaller; the height from super.onMeasure is kept.
                int w = textWidth + getPaddingLeft();
                w += getPaddingRight();

                w = Math.max(w, getSuggestedMinimumWidth());

                setMeasuredDimension(w, getMeasuredHeight());
            }
        }
    }

    /**
     * The reference day is passed on only when countdown is switched on; switching it off leaves
     * the formatter's earlier value in place.
     */
    public void setCountdownMode(boolean countdownMode, int referenceDay) {
        this.countdownMode = countdownMode;
        if (countdownMode) {
            realtimeFormatter.setCountdownReferenceDays(referenceDay);
        }
        updateContent();
    }

    public void setDeparture(boolean departure) {
        this.departure = departure;
        updateContent();
    }

    public void setStop(Stop stop, boolean departure) {
        this.stopInfo = new RealtimeLineLabelBuilder(getContext(), stop, realtimeFormatter);
        this.departure = departure;
        updateContent();
    }

    /**
     * A null update is ignored. Otherwise a new builder replaces the old one, so descriptions
     * cached in the previous builder are not reused.
     */
    public void setUpdate(Update update) {
        if (update != null) {
            this.stopInfo = new RealtimeLineLabelBuilder(getContext(), update.stop, realtimeFormatter);
            this.departure = update.departure;
            this.countdownMode = update.countdownMode;
            realtimeFormatter.setCountdownReferenceDays(update.countdownReferenceDays);
            realtimeFormatter.setDelayColorResource(update.category);
            updateContent();
        }
    }

    public void setWrapContentWidth(WrapMode wrapMode) {
        this.wrapContentWidth = wrapMode;
        updateContent();
    }

    /*
     * Auxiliary function to measure the given spannable.
     */
    public final int measureTextWidth(Spannable spannable) {
        // With a layout width of 10000 pixels, text wraps only past that width, so mostly explicit
        // line breaks split it. The widest line, truncated to an int, is returned.
        StaticLayout l = new StaticLayout(spannable, getPaint(), 10000, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        float m = 0;
        for (int i = 0; i < l.getLineCount(); ++i) {
            m = Math.max(m, l.getLineWidth(i));
        }
        return (int) m;
    }

    public final void updateContent() {
        if (stopInfo == null) {
            return;
        }

        setText(stopInfo.getRealtimeText(departure, countdownMode));

        if (!initializing) {
            // The width has to be reset so that measuring the text will yield the new width
            textWidth = 0;

            // A spec of 0 is read by MeasureSpec as UNSPECIFIED, so onMeasure takes the fitting
            // branch and recomputes textWidth right away.
            measure(0, 0);
        }

        if (contentDescriptionDisabled) {
            setContentDescription(null);
        } else {
            // The description supplier is handed this builder, so a builder without a formatter is
            // reported here as an IllegalStateException.
            if (stopInfo.realtimeFormatter == null) {
                throw new IllegalStateException("RealtimeFromatter is null");
            }
            // cache key per departure/countdown combination
            int key = departure ? (countdownMode ? 6 : 7) : (countdownMode ? 5 : 8);
            setContentDescription(CollectionsUtilsKt.getOrPutCatching(stopInfo.cache, key, "",
                    new StopTimeDescriptionSupplier(stopInfo, departure, countdownMode)));
        }
    }

    /**
     * Reuses a prepared builder together with its cache. The builder must not be null, and the
     * view's formatter is filled in only where the builder has none.
     */
    public void setStop(RealtimeLineLabelBuilder stopInfo, boolean departure) {
        this.stopInfo = stopInfo;
        if (stopInfo.realtimeFormatter == null) {
            stopInfo.realtimeFormatter = realtimeFormatter;
        }
        this.departure = departure;
        updateContent();
    }

    /**
     * Leaves the current departure flag unchanged.
     */
    public void setStop(Stop stop) {
        this.stopInfo = new RealtimeLineLabelBuilder(getContext(), stop, realtimeFormatter);
        updateContent();
    }

    /**
     * Each value number matches a wrapContentWidth attribute value that the constructor looks up.
     */
    public enum WrapMode {
        NORMAL(0), MAX_REAL_TIME(1), MAX_APPROX_REAL_TIME(2);

        public final int value;

        WrapMode(int i) {
            value = i;
        }
    }

    public static final class Update {
        public final Stop stop;
        public final boolean departure;
        public final boolean countdownMode;
        public final int countdownReferenceDays;
        public final String category;

        /**
         * category is always the same fixed string, which setUpdate passes to
         * setDelayColorResource.
         */
        public Update(Stop stop, boolean departure, boolean countdownMode, int countdownReferenceDays) {
            this.stop = stop;
            this.departure = departure;
            this.countdownMode = countdownMode;
            this.countdownReferenceDays = countdownReferenceDays;
            this.category = "stationtable";
        }
    }

}
