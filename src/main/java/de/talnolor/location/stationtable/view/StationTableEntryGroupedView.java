/*
 * Shows one row of grouped departures or arrivals, driven entirely by a StationBoardJourneyInfo
 * view model. setEntries or setViewModel store state in the model and then call updateViews, which
 * copies the model's values into the child views found by the constructor. Those values are
 * platform, direction, arrow, station description, product icon and signet, time and messages, and
 * updateViews ends by building an accessibility content description. Subclasses change the row
 * through createViewModel and createMessageAdapter. Most child views are null-checked, so a layout
 * may leave them out.
 */
package de.talnolor.location.stationtable.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.stationtable.R;
import de.talnolor.data.Journey;
import de.talnolor.data.Stop;
import de.talnolor.data.Timestamp;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import ellazo.JourneyTexts;
import androidx.core.content.ContextCompat;
import ellazo.ListEntry;
import ellazo.MessageContainerProvider;
import ellazo.NavigationMessageAdapter;
import ellazo.StationBoardJourneyInfo;
import ellazo.TextJoiner;

import java.util.ArrayList;
import java.util.List;

/**
 * Show a group of stacked departures/arrivals in the overview
 */
public class StationTableEntryGroupedView extends LinearLayout {

	public TextView arrowView;
	public ImageView productIcon;
	public CustomListView upperMessageList;
	public TextView directionView;
	public ProductSignetView productSignet;
	public TextView timeView;
	public TextView platformView;
	public TextView anabStationView;
	/**
	 * Cached between updates and rebuilt only when the selected journey's stop is a different
	 * object from the adapter's stop, so repeated updates of the same journey keep it.
	 */
	public NavigationMessageAdapter messageAdapter;
	/**
	 * Source of every shown value; updateViews does nothing while it is null.
	 */
	public StationBoardJourneyInfo viewModel;

	public StationTableEntryGroupedView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Runs before inflation and from the constructor, so a subclass override executes before
		// that subclass's own field initializers and must not depend on them.
		viewModel = createViewModel();

		// Attaching to this layout makes the inflated children reachable through the findViewById
		// calls below.
		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_entry_grouped, this, true);

		productSignet = findViewById(R.id.text_line_name);
		arrowView = findViewById(R.id.text_arrow);
		directionView = findViewById(R.id.text_direction);
		anabStationView = findViewById(R.id.text_anabstation);
		platformView = findViewById(R.id.text_platform);
		productIcon = findViewById(R.id.image_product_icon);
		timeView = findViewById(R.id.text_time);
		upperMessageList = findViewById(R.id.rt_connection_upper_message_list);
	}

	public NavigationMessageAdapter createMessageAdapter(ListEntry selectedJourney) {
		MessageContainerProvider provider = MessageContainerProvider.getInstance(getContext());

		// Messages come from the container named StationBoardJourney and are bound to the given
		// entry's stop, so the entry must be non-null; updateViews only calls this when a journey
		// is selected.
		return new NavigationMessageAdapter<>(getContext(), provider.getContainer("StationBoardJourney"), selectedJourney.getStop(), false);
	}

	public StationBoardJourneyInfo createViewModel() {
		return new StationBoardJourneyInfo(getContext());
	}

	@SuppressLint("RtlHardcoded")
	public final void updateViews() {
		if(viewModel == null) {
			return;
		}

		if (platformView != null) {
			// The platform text is shown only when the model's platform is non-empty.
			ViewUtils.setTextAndVisible(platformView, viewModel.getPlatform(), !TextUtils.isEmpty(viewModel.getPlatform()));
			// highlight the platform if it changed for the shown direction
			ListEntry selectedJourney = viewModel.getSelectedJourney();
			boolean platformChanged;
			if (selectedJourney == null) {
				platformChanged = false;
			} else {
				Stop stop = selectedJourney.getStop();
				// Departures are highlighted by the departure platform-change flag and arrivals by
				// the arrival flag; without a selected journey the normal text colour is used.
				platformChanged = viewModel.departure ? stop.getHasDeparturePlatformChange() : stop.getHasArrivalPlatformChange();
			}
			int colorRes = platformChanged ? de.talnolor.common.R.color.haf_platform_changed : de.talnolor.common.R.color.haf_text_normal;
			platformView.setTextColor(ContextCompat.getColor(viewModel.context, colorRes));
		}

		if (directionView != null) {

			directionView.setMaxLines(viewModel.getMaxCount());
			directionView.setEllipsize(viewModel.getEllipsize());

			ListEntry selectedJourney = viewModel.getSelectedJourney();
			CharSequence direction;
			if (selectedJourney == null) {
				direction = null;
			} else {
				Journey journey = selectedJourney.getJourney();
				direction = StringUtils.getJourneyDirection(viewModel.context, journey, viewModel.departure);
			}
			directionView.setText(direction);
			// Only right-to-left locales get right gravity here.
			if (AppUtils.isRtl(getContext())) {
				directionView.setGravity(Gravity.RIGHT);
			}
		}

		// Departures show the right arrow and arrivals the left one.
		int arrowRes = viewModel.departure ? de.talnolor.common.R.string.haf_arrow_right : de.talnolor.common.R.string.haf_arrow_left;
		ViewUtils.setText(arrowView, viewModel.context.getString(arrowRes));

		if (anabStationView != null) {
			// The station description is visible only when showDelayed is true, whatever its text.
			ViewUtils.setTextAndVisible(anabStationView, viewModel.getStationDescription(), viewModel.showDelayed);
		}

		if (productIcon != null) {
			ListEntry selectedJourney = viewModel.getSelectedJourney();
			productIcon.setImageBitmap(selectedJourney == null ? null : new ProductResourceProvider(viewModel.context, selectedJourney.getJourney()).getBitmap(viewModel.iconSize));
		}

		ListEntry iconEntry = viewModel.getSelectedJourney();
		// Visibility follows whether a bitmap exists for the selected journey at the model's icon
		// size, so a journey without an icon hides the view.
		ViewUtils.setVisible(productIcon,
				(iconEntry == null ? null : new ProductResourceProvider(viewModel.context, iconEntry.getJourney()).getBitmap(viewModel.iconSize)) != null);

		if (productSignet != null) {
			productSignet.setProductAndVisibility(viewModel.getSelectedJourney() != null ? viewModel.getSelectedJourney().getJourney().getProduct() : null);
		}


		if(timeView != null) {
			// Setting the same params again calls requestLayout, which triggers a fresh layout
			// pass.
			timeView.setLayoutParams(timeView.getLayoutParams());
			if(timeView != null) {
				// The time text is fitted to the view's measured width, which exists only after
				// layout, so it is built in a posted runnable.
				timeView.post(new Runnable() {

					@Override
					public void run() {
						// While the content width, minus both paddings, is zero or negative, the
						// previous text is kept.
						if (timeView.getWidth() - timeView.getPaddingRight() - timeView.getPaddingLeft() > 0) {
							timeView.setText(viewModel.buildText(timeView.getPaint(), timeView.getWidth()));
						}
					}
				});
			}
		}

		if(upperMessageList != null && viewModel.getSelectedJourney() != null){
			ListEntry selectedJourney = viewModel.getSelectedJourney();
			if (messageAdapter == null || messageAdapter.getStop() != viewModel.getSelectedJourney().getStop()) {
				messageAdapter = createMessageAdapter(selectedJourney);
				// A missing or empty adapter hides the list and divider and clears the label, so
				// the content description below contains no message text.
				if (messageAdapter == null || messageAdapter.getCount() <= 0) {
					upperMessageList.setVisibility(GONE);
					ViewUtils.setVisible(findViewById(R.id.rt_upper_message_list_divider), false);
					viewModel.label = null;
				} else {
					upperMessageList.setAdapter(messageAdapter);
					upperMessageList.setVisibility(VISIBLE);
					ViewUtils.setVisible(findViewById(R.id.rt_upper_message_list_divider), true);
					// The label is set here before the description is assembled further down,
					// which is why this block must run first.
					viewModel.label = messageAdapter.getDescription();
				}

			}
		}

		Context context = viewModel.context;
		String minutesFormat = context.getString(de.talnolor.common.R.string.haf_format_stationlist_minuten);
		// The spoken word is padded with spaces so it does not run into the neighbouring number.
		String minutesText = " " + context.getString(de.talnolor.common.R.string.haf_descr_stationlist_minuten) + " ";
		SpannableStringBuilder description = null;
		ListEntry entry = viewModel.getSelectedJourney();
		if (entry != null) {
			Stop stop = entry.getStop();
			String entryText = JourneyTexts.getEntryDescription(context, entry.getStop().getLocation(), entry);
			String journeyText = JourneyTexts.getDirectionDescription(context, entry.getJourney(), viewModel.departure);
			String platformText = !TextUtils.isEmpty(viewModel.getPlatform()) ? StringUtils.getPlatformDescription(context, stop, viewModel.departure) + " " : "";
			String directionText = context.getString(viewModel.departure ? de.talnolor.common.R.string.haf_descr_stationlist_departures
					: de.talnolor.common.R.string.haf_descr_stationlist_arrivals);
			// spell out the minutes abbreviation for accessibility
			String timeText = viewModel.buildText(null, 0).toString().replaceAll(minutesFormat, minutesText);
			// The description combines entry, direction, the platform text joined with a change
			// note, station description, departures or arrivals wording and the spoken time.
			description = new SpannableStringBuilder(context.getResources()
					.getString(de.talnolor.common.R.string.haf_descr_stationtable_product_entry, entryText, journeyText,
					TextJoiner.join(TextJoiner.join(platformText, " "),
					stop.getHasArrivalPlatformChange() || stop.getHasDeparturePlatformChange() ? context.getString(de.talnolor.common.R.string.haf_descr_conn_connection_platform_changed)
					: "", " "), viewModel.getStationDescription(), directionText, timeText));
			// A cancellation note is added when either the departure or the arrival is cancelled.
			if (stop.isDepartureCanceled() || stop.isArrivalCanceled()) {
				description.append(context.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled));
			}
			CharSequence label = viewModel.label;
			if (label != null) {
				description.append(label);
			}
			if (viewModel.announceMessages) {
				description.append(context.getString(de.talnolor.common.R.string.haf_descr_messaging_compact));
				// The flag is reset after use, so the messaging hint appears in only one
				// description per request.
				viewModel.announceMessages = false;
			}
		}
		// With no selected journey the description stays null, which clears any earlier content
		// description.
		setContentDescription(description);
	}

	/**
	 * Set the content of this view
	 * @param stops the entries to show
	 * @param departures whether the entries are departures
	 */
	public final void setEntries(List<ListEntry> stops, boolean departures, boolean minutes, int firstDisplayed, Timestamp firstDisplayedTime, boolean showDelayed) {
		// The caller's list is copied, so later edits to it do not reach the model.
		viewModel.entries = new ArrayList<>(stops);
		viewModel.departure = departures;
		viewModel.setCountdownMode(minutes);
		viewModel.selectedIndex = firstDisplayed;
		viewModel.displayDay = firstDisplayedTime;
		viewModel.showDelayed = showDelayed;

		updateViews();
	}

	/**
	 * The cached message adapter is kept, so it is reused if the new model's selected stop is the
	 * same object.
	 */
	public void setViewModel(StationBoardJourneyInfo viewModel) {
		this.viewModel = viewModel;

		updateViews();
	}
}
