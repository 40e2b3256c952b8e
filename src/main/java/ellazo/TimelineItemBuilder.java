/*
 * Builds timeline list items for a connection section by section and appends them to the inherited
 * items list. An IvSection becomes a transfer item when a journey section follows it, or a
 * destination item when no section follows it. A journey section adds a journey-leg item and a
 * stops item, and each of these gets a position-specific tooltip key when it has something to
 * show. Every other combination of sections adds nothing.
 */
package ellazo;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.utils.LocationResourceProvider;
import de.talnolor.utils.ProductResourceProvider;
import de.talnolor.utils.StyledLineResourceProvider;

public final class TimelineItemBuilder extends ConnectionItemBuilder<ConnectionViewModel> {

    public TimelineItemBuilder(Context context, Connection connection) {
        super(context, connection);
    }

    // adds the items for the section at the given position, looking at the following section
    public final void addItemsAt(int position) {
        Section currentSection = getSection(position);
        Section nextSection = getSection(position + 1);

        Context context = this.context;
        ItemActionFactory directionsAlternativesFragmentNavigationFragmentFactory = this.actionFactory;

        // The transfer item's product resources come from the following journey section, not from
        // the current section.
        if (currentSection instanceof IvSection && nextSection instanceof JourneyCardData) {
            items.add(new TransferItem(context, (IvSection) currentSection, (JourneyCardData) nextSection, new ProductResourceProvider(context, nextSection), new TransferClickHandler(directionsAlternativesFragmentNavigationFragmentFactory.navigator)));
        } else if (currentSection instanceof IvSection && nextSection == null) {
            items.add(new DestinationItem(context, (IvSection) currentSection, new LocationResourceProvider(context, currentSection.getArrival().getLocation()), new DestinationClickHandler(directionsAlternativesFragmentNavigationFragmentFactory.navigator)));
        } else if (currentSection instanceof JourneyCardData) {
            JourneyCardData currentLeg = (JourneyCardData) currentSection;
            ConnectionViewModel model = new JourneyLegItem(currentLeg, new ProductResourceProvider(context, currentSection), new JourneyClickHandler(directionsAlternativesFragmentNavigationFragmentFactory.navigator));
            if (model.canShowTooltip()) {
                // Suffixing the position gives each leg its own key; the leg at index 2 gets the
                // alternatives key followed by @2, so keys differ between legs of one connection.
                model.tooltipKey = context.getString(R.string.haf_tooltip_navigate_alternatives_key) + "@" + position;
            }
            items.add(model);

            model = new StopsItem(currentLeg, StyledLineResourceProvider.forDetails(context, currentSection), new StopsClickHandler(directionsAlternativesFragmentNavigationFragmentFactory.navigator));
            // The stops tooltip key is set only when the stops item has a title value.
            if (model.titleData.getValue() != null) {
                model.tooltipKey = context.getString(R.string.haf_tooltip_navigate_stops_key) + "@" + position;
            }
            items.add(model);
        }
    }
}
