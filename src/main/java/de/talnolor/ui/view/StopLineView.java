/*
 * Binds one stop into a grid row. The row holds two time views, the stop name with icons, arrival
 * and departure platforms, an additional-stop marker, a message list, an optional abo button and
 * an accessibility description. Every setStop overload ends in setStop(RealtimeLineLabelBuilder).
 * That method reads the stop from the model, changes the model's show flags and caches the labels
 * and description in it, so a model bound again keeps those results. showBottomDivider and
 * showAboButton are read only during that call, so they must be set before it.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Stop;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.ui.view.perl.PerlViewModel;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.StyledLineResourceProvider;
import de.talnolor.utils.ViewUtils;

import androidx.core.content.ContextCompat;
import ellazo.MessageCollector;
import ellazo.MessageContainer2;
import ellazo.RealtimeLineLabelBuilder;
import ellazo.SpannableTextSource;
import ellazo.TextJoiner;

import java.util.ArrayList;

public class StopLineView extends GridLayout {
    public boolean showBottomDivider = false;

    public PerlView perlView;
    public StopTimeView arrivalView;
    public StopTimeView departureView;
    public TextViewWithIcons stopNameView;
    public TextView arrivalPlatformView;
    public TextView departurePlatformView;
    public TextView additionalView;
    public CustomListView messageList;
    public View aboButton;

    public RealtimeLineLabelBuilder stopModel;
    public boolean showAboButton;

    public int dividerStartVisibility;

    /**
     * Platform colours are captured from the layout before any binding, so a row once marked as
     * changed can be given its original colours back.
     */
    private ColorStateList defaultArrivalPlatformColors;
    private ColorStateList defaultDeparturePlatformColors;

    public StopLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUseDefaultMargins(false);

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stop_line, this, true);

        perlView = findViewById(R.id.perl);
        arrivalView = findViewById(R.id.stoptime_arrival);
        departureView = findViewById(R.id.stoptime_departure);
        stopNameView = findViewById(R.id.text_stop_name);
        arrivalPlatformView = findViewById(R.id.text_platform_arrival);
        departurePlatformView = findViewById(R.id.text_platform_departure);
        additionalView = findViewById(R.id.text_stop_additional);
        messageList = findViewById(R.id.rt_lower_message_list);
        aboButton = findViewById(R.id.button_journey_location_abo);
        defaultArrivalPlatformColors = arrivalPlatformView.getTextColors();
        defaultDeparturePlatformColors = departurePlatformView.getTextColors();

        // The row is clickable unless the layout sets android:clickable to false.
        TypedArray clickVal = getContext().getTheme().obtainStyledAttributes(attrs, new int[]{android.R.attr.clickable}, 0, 0);
        try {
            setClickable(clickVal.getBoolean(0, true));
        } finally {
            clickVal.recycle();
        }

        TypedArray attrsValue = getContext().obtainStyledAttributes(new int[]{R.attr.perlDividerStartVisibility});
        // The theme's perlDividerStartVisibility integer, which defaults to 2, indexes
        // ViewUtils.VIEW_VISIBILITY; the start divider can show only when this resolves to
        // VISIBLE.
        dividerStartVisibility = ViewUtils.VIEW_VISIBILITY[attrsValue.getInteger(0, 2)];
        attrsValue.recycle();
    }

    /**
     * Only stores the flag; the dividers change on the next setStop.
     */
    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    public final void setStop(Stop stop,
                        StyledLineResourceProvider lineResourceProvider,
                        boolean showDepartureLine,
                        boolean showArrivalLine,
                        boolean showCompleteAddition,
                        RealtimeFormatter rtFormatter,
                        SpannableTextSource<? extends MessageContainer2> source,
                        CustomListView.OnItemClickListener listener,
                        MessageCollector<? extends MessageContainer2> logoSource,
				        PerlViewModel lineStyle) {
        // Same as the full overload, with showFootWay false.
        setStop(stop, lineResourceProvider, showDepartureLine, showArrivalLine, showCompleteAddition, rtFormatter, false, source, listener, logoSource, lineStyle);
    }

    public final void setStop(Stop stop,
                        StyledLineResourceProvider lineResourceProvider,
                        boolean showDepartureLine,
                        boolean showArrivalLine,
                        boolean showCompleteAddition,
                        RealtimeFormatter rtFormatter,
                        boolean showFootWay,
                        SpannableTextSource<? extends MessageContainer2> source,
                        CustomListView.OnItemClickListener listener,
                        MessageCollector<? extends MessageContainer2> logoSource,
				        PerlViewModel lineStyle) {
        stopModel = new RealtimeLineLabelBuilder(getContext(),
                stop,
                lineResourceProvider,
                showDepartureLine,
                showArrivalLine,
                showCompleteAddition,
                showFootWay,
                source,
                listener,
                logoSource,
                rtFormatter);
	    // The line style is applied to the new model before setStop reads it.
	    stopModel.applyLineStyle(lineStyle);
		setStop(stopModel);
    }

    public final void setStop(RealtimeLineLabelBuilder stopModel) {
        this.stopModel = stopModel;
        // messageList may be absent from the inflated layout, so the adapter and listener are set
        // only when it was found.
        if (messageList != null) {
            messageList.setAdapter(stopModel.lineColorSource);
            messageList.setOnItemClickListener(stopModel.listViewListener);
        }
        Stop stop = stopModel.journey;
        // These flags are written into the model, so they stay cleared if the same model is bound
        // again. A hidden arrival time clears showDepartureLine and a hidden departure time clears
        // showArrivalLine.
        if (stop.isArrivalHideTime()) {
            stopModel.showDepartureLine = false;
        }
        if (stop.isDepartureHideTime()) {
            stopModel.showArrivalLine = false;
        }
        // With the config flag on, a stop whose planned times, realtime times and cancel states
        // match for arrival and departure, and which would show both rows, keeps only the row
        // driven by showDepartureLine.
        boolean hideSameTimes = MainConfig.instance.getBoolean("STOP_DISPLAY_ONLY_ONE_TIME_IF_THE_SAME", false);
        if (hideSameTimes) {
            boolean noNeedDepAndArr = (stop.getArrivalTime() == stop.getDepartureTime()
                    && stop.getRtArrivalTime() == stop.getRtDepartureTime()
                    && stop.isArrivalCanceled() == stop.isDepartureCanceled()
                    && stopModel.showDepartureLine && stopModel.showArrivalLine);
            if (noNeedDepAndArr) {
                stopModel.showArrivalLine = false;
            }
        }

        ViewUtils.setVisible(findViewById(R.id.divider_bottom), showBottomDivider);
        ViewUtils.setVisible(findViewById(R.id.divider_bottom_start), showBottomDivider && dividerStartVisibility == View.VISIBLE);

        boolean showDep = stopModel.showDepartureLine;
        // arrivalView follows showDepartureLine and is bound with false; departureView follows
        // showArrivalLine and is bound with true.
        ViewUtils.setVisible(arrivalView, showDep);

        if (showDep) {
            arrivalView.setStop(stopModel, false);
        }

        boolean showArr = stopModel.showArrivalLine;
        ViewUtils.setVisible(departureView, showArr);
        if (showArr) {
            departureView.setStop(stopModel, true);
        }
        stopNameView.setText(stopModel.buildTitle());

        MessageCollector<? extends MessageContainer2> logoSource = stopModel.lineStyleSource;
        // Without a lineStyleSource the name gets an empty icon list.
        stopNameView.setIconsByResIds(logoSource != null ? logoSource.getIconResIds() : new ArrayList<>());
        ViewUtils.setVisible(additionalView, stopModel.journey.isAdditionalStop());

        // Platform labels are formatted once, from the arrival and departure platforms, and cached
        // in the model as firstLabel and secondLabel.
        if (stopModel.firstLabel == null) {
		    int labelRes = de.talnolor.common.R.string.haf_descr_platform;
            stopModel.firstLabel = StringUtils.formatPlatform(stopModel.context, stopModel.journey.getArrivalPlatform(), labelRes);
        }
        String arrText = stopModel.firstLabel;
        if (stopModel.secondLabel == null) {
		    int labelRes = de.talnolor.common.R.string.haf_descr_platform;
            stopModel.secondLabel = StringUtils.formatPlatform(stopModel.context, stopModel.journey.getDeparturePlatform(), labelRes);
        }
        String depText = stopModel.secondLabel;

        // The arrival platform shows only when showDep is set and its text is not empty, and then
        // only if the two texts differ or one time row is hidden. Example: both rows visible with
        // the same platform text shows it once, as the departure platform; different texts show
        // both.
        boolean showArrivalPlatform = (!depText.equals(arrText) || !showDep || !showArr);
        if (!showDep || "".equals(arrText)) {
            showArrivalPlatform = false;
        }
        ViewUtils.setVisible(arrivalPlatformView, showArrivalPlatform);
        if (showArrivalPlatform) {
            arrivalPlatformView.setText(arrText);
            if (stopModel.journey.getHasArrivalPlatformChange()) {
                // The changed colour is set for a change and the default colour is restored otherwise.
                arrivalPlatformView.setTextColor(ContextCompat.getColor(getContext(), R.color.haf_platform_changed));
            } else {
                arrivalPlatformView.setTextColor(defaultArrivalPlatformColors);
            }
        }
        // The departure platform needs only its row and a non-empty text.
        boolean showDeparturePlatform = (showArr && !"".equals(depText));
        ViewUtils.setVisible(departurePlatformView, showDeparturePlatform);
        if (showDeparturePlatform) {
            departurePlatformView.setText(depText);
            if (stopModel.journey.getHasDeparturePlatformChange()) {
                departurePlatformView.setTextColor(ContextCompat.getColor(getContext(), R.color.haf_platform_changed));
            } else {
                departurePlatformView.setTextColor(defaultDeparturePlatformColors);
            }
        }
        ViewUtils.setVisible(aboButton, showAboButton);

        // the content description is built once and cached in the model
        if (stopModel.titleText == null) {
            boolean showCompleteConnection = stopModel.showDepartureLine;
            boolean showCompletePathWaysAddition = stopModel.showArrivalLine;
            Context context = stopModel.context;
            Resources r = context.getResources();
            RealtimeFormatter rtf = new RealtimeFormatter(context);
            Stop journey = stopModel.journey;
            // isStop is true when the location type is 1. isCompleteAddition is the negation of
            // lineFlag and chooses between the short form below and the per-time blocks further
            // down.
            boolean isStop = journey.getLocation().getType() == 1;
            boolean isCompleteAddition = !stopModel.lineFlag;
            // In the per-time form a stop starts with the stop prefix; any other location starts
            // with an empty title.
            String title = (isStop && isCompleteAddition) ? r.getString(de.talnolor.common.R.string.haf_descr_stop_prefix_block, journey.getLocation().getName() + " ") : "";
            boolean canceled = journey.isDepartureCanceled();
            int rtTime = journey.getRtDepartureTime();
            int time = journey.getDepartureTime();
            boolean canceled2 = journey.isArrivalCanceled();
            int time2 = journey.getArrivalTime();

            boolean directionName = false;
            boolean directionName2 = false;
            // Short form: the name, with the stop prefix for stops or followed by a comma
            // otherwise. Then the arrival or walk-start word and the arrival or departure time,
            // both chosen by showCompleteConnection. Then one canceled note, with departure
            // cancellation checked first.
            if (isStop && !isCompleteAddition) {
                title += r.getString(de.talnolor.common.R.string.haf_descr_stop_prefix_block, journey.getLocation().getName() + " ")
                        + r.getString(showCompleteConnection ? de.talnolor.common.R.string.haf_arrival : de.talnolor.common.R.string.haf_descr_conn_walk_start)
                        + " " + rtf.getTimeDescription(showCompleteConnection ? time2 : time, showCompleteConnection ? journey.getRtArrivalTime() : rtTime);
                if (canceled) {
                    title = TextJoiner.builder(title, " ")
                            .append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                    // directionName2 marks a reported departure cancellation and directionName an
                    // arrival one, so later blocks do not repeat the note.
                    directionName2 = true;
                }
                else if (canceled2) {
                    title = TextJoiner.builder(title, " ")
                            .append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                    directionName = true;
                }
            }
            if (!isStop && !isCompleteAddition) {
                title += journey.getLocation().getName() + ", "
                        + r.getString(showCompleteConnection ? de.talnolor.common.R.string.haf_arrival : de.talnolor.common.R.string.haf_descr_conn_walk_start)
                        + " " + rtf.getTimeDescription(showCompleteConnection ? time2 : time, showCompleteConnection ? journey.getRtArrivalTime() : rtTime);
                if (canceled && !directionName2) {
                    title = TextJoiner.builder(title, " ")
                            .append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                    directionName2 = true;
                }
                else if (canceled2 && !directionName) {
                    title = TextJoiner.builder(title, " ")
                            .append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                    directionName = true;
                }
            }
            boolean pdepPlatformChange = journey.getHasDeparturePlatformChange();
            boolean pArrPlatformChange = journey.getHasArrivalPlatformChange();

            // Arrival block, used with showDepartureLine: the arrival time and a canceled note,
            // then the platform description and a changed-platform note when a description exists.
            if (showCompleteConnection && isCompleteAddition) {
                title = TextJoiner.builder(title, " ").append(r.getString(de.talnolor.common.R.string.haf_descr_stop_arrival_time_block,
                        rtf.getTimeDescription(time2, journey.getRtArrivalTime()))).toString() + " ";
                if (canceled2 && !directionName) {
                    title = TextJoiner.builder(title, " ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                }

                String pDesc = StringUtils.getPlatformDescription(context, journey, false);
                if (!TextUtils.isEmpty(pDesc)) {
                    title += " " + pDesc + " ";
                    boolean hasPlatformChange = pArrPlatformChange;
                    if (hasPlatformChange) {
                        title = TextJoiner.builder(title, "")
                                .append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_platform_changed)).toString();
                    }
                }
            }
            // Departure block, used with showArrivalLine: the departure time, a canceled note, the
            // platform description and a changed note, built the same way.
            if (showCompletePathWaysAddition && isCompleteAddition) {
                title = TextJoiner.builder(title, " ")
                        .append(r.getString(de.talnolor.common.R.string.haf_descr_conn_start_time_block,
                                rtf.getTimeDescription(time, rtTime))).toString() + " ";
                if (canceled && !directionName2) {
                    title = TextJoiner.builder(title, " ").append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                }

                String pDesc = StringUtils.getPlatformDescription(context, journey, true);
                if (!TextUtils.isEmpty(pDesc)) {
                    title += " " + pDesc + " ";
                    boolean hasPlatformChange = pdepPlatformChange;
                    if (hasPlatformChange) {
                        title = TextJoiner.builder(title, "")
                                .append(r.getString(de.talnolor.common.R.string.haf_descr_conn_connection_platform_changed)).toString();
                    }
                }
            }
            // The description is the title and a newline, then the line-style source's description
            // and a newline, then the line-colour source's description; each source part is added
            // only when that source exists.
            SpannableStringBuilder titleText = new SpannableStringBuilder(title).append("\n");
            stopModel.titleText = titleText;
            MessageCollector<? extends MessageContainer2> source = stopModel.lineStyleSource;
            if (source != null) {
                stopModel.titleText.append(source.getDescription()).append("\n");
            }
            SpannableTextSource<? extends MessageContainer2> logSource = stopModel.lineColorSource;
            if (logSource != null) {
                stopModel.titleText.append(logSource.getDescription());
            }
        }
        // Set on every call, from the cache when it was built earlier.
        setContentDescription(stopModel.titleText);
    }
}
