/*
 * Describes a request's direction by the name of the first of its possible destinations. The text
 * is empty when the request is not a RequestParams or lists no destinations.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.Location;
import de.talnolor.utils.OptionDescriptionProvider;

import ellazo.TalnolorRequest;
import ellazo.RequestParams;

public class DirectionDescriptionProvider implements OptionDescriptionProvider {
    public final Context context;
    public final RequestParams directionOption;

    public DirectionDescriptionProvider(Context context, TalnolorRequest request) {
        this.context = context;
        // Any other request type leaves this null, which gives an empty description.
        this.directionOption = request instanceof RequestParams ? (RequestParams) request : null;
    }

    @Override
    public String getOptionsDescription() {
        if (directionOption == null) {
            return "";
        }

        Location[] directions = directionOption.possibleDestinations;
        if (directions.length == 0) {
            return "";
        }

        // Only the first destination is shown; the others are ignored.
        return context.getString(R.string.haf_direction_description, directions[0].getName());
    }
}
