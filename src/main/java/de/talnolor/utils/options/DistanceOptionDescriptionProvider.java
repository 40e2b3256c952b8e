/*
 * Formats an integer option value as a distance in meters, for use in the description that the
 * single-option base class builds.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.data.request.options.ui.OptionUiElement;
import de.talnolor.utils.StringUtils;

import ellazo.TalnolorRequest;

public class DistanceOptionDescriptionProvider extends SingleOptionDescriptionProvider {

    public DistanceOptionDescriptionProvider(Context context, OptionUiElement option, TalnolorRequest request) {
        super(context, option, request);
    }

    @Override
    public final String valueToString(Context context, Object value) {
        // Unboxing cast: the value must be an Integer, or this throws (a ClassCastException for
        // other types, a NullPointerException for null).
        int meters = (int) value;
        return StringUtils.getFormattedDistance(context, meters);
    }
}
