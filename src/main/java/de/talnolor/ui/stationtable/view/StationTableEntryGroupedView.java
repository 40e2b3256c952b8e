/*
 * Renders one station table entry from a StationTableViewModel: line signet, product icon, time,
 * direction, platform, anabstation text and an optional list of upper messages. The constructors
 * create the model through createViewModel and inflate the layout. setEntries or setViewModel then
 * feed the model and call updateViews, which copies model values onto whichever child views the
 * layout provides. The message list adapter comes from createJourneyAdapter or
 * createMessageAdapter, chosen by an app setting, and is rebuilt only when the departure changes.
 * Subclasses alter the model and the adapters by overriding the three protected factories.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.config.text.TextRepository;
import de.talnolor.data.Departure;
import de.talnolor.data.EntryFilter;
import de.talnolor.data.JourneyEntry;
import de.talnolor.ui.adapter.EntryAdapter;
import ellazo.JourneyAdapter;
import de.talnolor.ui.adapter.MessageListAdapter;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.LayoutUtils;
import de.talnolor.utils.ViewUtils;
import ellazo.StationTableViewModel;

import java.util.List;

/**
 * A view to display {@link StationTableViewModel} with grouping functionality.
 */
@SuppressWarnings("unchecked")
public class StationTableEntryGroupedView extends LinearLayout {

    private ProductSignetView productSignet;
    StationTableViewModel viewModel;
    TextView timeView;
    private TextView directionView;
    private TextView arrowView;
    private TextView anabstationView;
    private TextView canceledView;
    private TextView himView;
    private TextView platformView;
    private ImageView productIcon;
    private CustomListView upperMessageList;

    /**
     * Kept between updates so the list is not rebuilt while the departure stays the same.
     */
    private MessageListAdapter messageAdapter;

    /**
     * Creates the view.
     *
     * @param context the current context.
     */
    public StationTableEntryGroupedView(Context context) {
        super(context);
        initialize();
    }

    /**
     * Creates the view.
     *
     * @param context the current context.
     * @param attrs   the attribute set.
     */
    public StationTableEntryGroupedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    /**
     * Creates the view.
     *
     * @param context  the current context.
     * @param attrs    the attribute set.
     * @param defStyle the style.
     */
    public StationTableEntryGroupedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    private void initialize() {

        // createViewModel runs inside the constructor, so an override executes before the
        // subclass's field initialisers and constructor body and must not depend on them.
        viewModel = createViewModel();
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_entry_grouped, this, true);
        findViews();
    }

    /**
     * Any lookup may return null when the inflated layout lacks that id; updateViews guards its
     * direct method calls on these views with null checks.
     */
    private void findViews() {
        productSignet = findViewById(de.talnolor.common.R.id.text_line_name);
        arrowView = findViewById(de.talnolor.common.R.id.text_arrow);
        directionView = findViewById(de.talnolor.common.R.id.text_direction);
        anabstationView = findViewById(de.talnolor.common.R.id.text_anabstation);
        canceledView = findViewById(de.talnolor.common.R.id.text_canceled);
        himView = findViewById(de.talnolor.common.R.id.text_him);
        platformView = findViewById(de.talnolor.common.R.id.text_platform);
        productIcon = findViewById(de.talnolor.common.R.id.image_product_icon);
        timeView = findViewById(de.talnolor.common.R.id.text_time);
        upperMessageList = findViewById(de.talnolor.common.R.id.rt_connection_upper_message_list);
    }


    /**
     * Copies the current model onto the child views and does nothing while no model is set. The
     * field is read once into a local so the whole pass uses one model.
     */
    private void updateViews() {
        StationTableViewModel model = viewModel;
        if (model == null) {
            return;
        }

        if (platformView != null) {
            ViewUtils.setTextOrHide(platformView, model.getPlatformText());

            platformView.setText(model.getPlatformLabel());
            platformView.setTextColor(model.getPlatformColor());
        }

        if (directionView != null) {
            directionView.setMaxLines(model.getMaxLines());
            directionView.setEllipsize(model.getEllipsize());

            directionView.setText(model.getDirectionText());

            // Right-to-left layouts align the direction text to the right; otherwise the gravity
            // from the layout is left as it is.
            if(LayoutUtils.isRtl(getContext())) {
                directionView.setGravity(Gravity.RIGHT);
            }
        }

        ViewUtils.setTextOrHide(arrowView, (CharSequence) model.getArrowText());

        if (anabstationView != null) {
            ViewUtils.setTextOrHide(anabstationView, model.getAnabstationText());

            anabstationView.setText(model.getAnabstationLabel());
        }

        if (productIcon != null) {
            productIcon.setImageBitmap(model.getProductBitmap());
        }
        ViewUtils.setVisible(productIcon, model.isProductIconVisible());

        if (productSignet != null) {
            productSignet.setProductAndVisibility(model.getDeparture());
        }

        if (timeView != null) {
            // Setting the same layout params again requests a new layout pass; TimeLayoutRunnable
            // is queued with post, so it runs later on the UI thread.
            timeView.setLayoutParams(timeView.getLayoutParams());
            if (timeView != null) {
                timeView.post(new TimeLayoutRunnable(this));
            }
        }

        // Messages are handled only when the layout has a message list and the model has a
        // departure.
        if (upperMessageList != null && model.getDeparture() != null) {
            Departure stationBoardItem = model.getDeparture();
            // An adapter is built only when none exists or its departure id differs from the
            // model's departure. For example, two updates for departure 42 keep the first adapter
            // and the upper message it set, while a switch to 43 rebuilds both.
            boolean create = messageAdapter == null || messageAdapter.getDepartureId() != model.getDeparture().getId();
            if (create) { //create new adapter for this departure
                boolean journeyAdapterEnabled = AppSettings.getInstance().isJourneyAdapterEnabled();

                if (journeyAdapterEnabled) {
                    messageAdapter = createJourneyAdapter(stationBoardItem);
                } else {
                    messageAdapter = createMessageAdapter(stationBoardItem);
                }

                // An adapter with no rows is treated like no adapter: the list and its divider are
                // hidden and the model's upper message is cleared.
                if (messageAdapter != null && messageAdapter.getCount() > 0) {
                    upperMessageList.setAdapter(messageAdapter);
                    upperMessageList.setVisibility(View.VISIBLE);
                    ViewUtils.setVisible(findViewById(de.talnolor.common.R.id.rt_upper_message_list_divider), true);
                    model.setUpperMessage(messageAdapter.getMessageSummary());
                } else {
                    upperMessageList.setVisibility(View.GONE);
                    ViewUtils.setVisible(findViewById(de.talnolor.common.R.id.rt_upper_message_list_divider), false);
                    model.setUpperMessage((CharSequence) null);
                }
            }
        }

        setContentDescription(model.getDescription());
    }

    /**
     * Builds the journey adapter for a departure from the "StationBoardJourney" text and the
     * departure id; subclasses may return null to show no messages.
     */
    protected JourneyAdapter createJourneyAdapter(Departure stationBoardItem) {
        TextRepository textRepository = TextRepository.getInstance(getContext());
        return new JourneyAdapter<>(getContext(), textRepository.getText("StationBoardJourney"),
                stationBoardItem.getId(), false);
    }

    /**
     * Builds the plain entry adapter keyed by the departure id, used when the journey adapter
     * setting is off.
     */
    protected EntryAdapter<JourneyEntry>  createMessageAdapter(Departure stationBoardItem) {
        return new EntryAdapter<>(getContext(),
               stationBoardItem.getId());
    }

    /**
     * Pushes every display option into the model, then redraws once. Being final, subclasses
     * cannot change this order; it expects the model the constructors created through
     * createViewModel.
     */
    public final void setEntries(List<Departure> entries, boolean isCanceledShown,
                                 boolean isHimShown, int lines, EntryFilter filter, boolean grouped) {
        viewModel.setDepartures(entries);
        viewModel.setShowCanceled(isCanceledShown);
        viewModel.setShowHim(isHimShown);
        viewModel.setDisplayMode(lines);
        viewModel.setFilter(filter);
        viewModel.setExpanded(grouped);
        updateViews();
    }

    /**
     * Replaces the model and redraws at once; the existing message adapter is kept if the new
     * model's departure has the same id.
     */
    public void setViewModel(StationTableViewModel viewModel) {
        this.viewModel = viewModel;
        updateViews();
    }

    /**
     * Default model factory, overridden by subclasses that need another model type.
     */
    protected StationTableViewModel createViewModel() {
        return new StationTableViewModel(getContext());
    }
}
