/*
 * Formats an integer option value as a duration in minutes, for use in the description that the
 * single-option base class builds.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.data.request.options.ui.OptionUiElement;
import de.talnolor.utils.StringUtils;

import ellazo.TalnolorRequest;

public class DurationOptionDescriptionProvider extends SingleOptionDescriptionProvider {

    public DurationOptionDescriptionProvider(Context context, OptionUiElement option, TalnolorRequest request) {
        super(context, option, request);
    }

    @Override
    public final String valueToString(Context context, Object value) {
        // Unboxing cast: the value must be an Integer, or this throws (a ClassCastException for
        // other types, a NullPointerException for null).
        int minutes = (int) value;
        return StringUtils.formatDurationMinutes(context, minutes);
    }
}
