package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.request.options.ui.OptionUiElement;
import de.talnolor.utils.OptionDescriptionProvider;

import ellazo.TalnolorRequest;

/**
 * Renders the description for a single option which is not covered by a specific description provider, such as products or via stations.
 */
public class SingleOptionDescriptionProvider implements OptionDescriptionProvider {

    public final String description;

    public SingleOptionDescriptionProvider(Context context, OptionUiElement definition, TalnolorRequest request) {
        // The text is built once at construction, so later changes to the request are not
        // reflected.
        description = buildDescription(context, definition, request);
    }

    public String buildDescription(Context context, OptionUiElement definition, TalnolorRequest request) {
        // Only options the user changed are described; an option left at its default produces an
        // empty string.
        Object rawValue = request.getModifiedOption(definition.getOptionKey());

        if (rawValue == null) {
            // value is not modified, therefore not shown
            return "";
        }

        String value = valueToString(context, rawValue);
        String optionName = RequestOptionsUtils.getOptionDescriptionLabel(context, definition);
        return context.getString(R.string.haf_options_description_element, optionName, value);
    }

    /**
     * Subclasses may override this for readable values; the base class uses toString.
     */
    public String valueToString(Context context, Object value) {
        return value.toString();
    }

    @Override
    public String getOptionsDescription() {
        return description;
    }

}
