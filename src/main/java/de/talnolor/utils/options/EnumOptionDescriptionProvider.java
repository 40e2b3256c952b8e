/*
 * Describes an enum option as its label plus a value text. The value text is the resource named by
 * the element's value description at the value's ordinal, and it falls back to the value's
 * toString. Options without an enumerable model use the base class description.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.request.options.model.EnumerableRequestOption;
import de.talnolor.data.request.options.ui.OptionUiElement;
import de.talnolor.utils.TalnolorTextUtils;

import ellazo.TalnolorRequest;

public class EnumOptionDescriptionProvider extends SingleOptionDescriptionProvider {

    public EnumOptionDescriptionProvider(Context context, OptionUiElement option, TalnolorRequest request) {
        super(context, option, request);
    }

    @Override
    public final String buildDescription(Context context, OptionUiElement element, TalnolorRequest request) {
        Object value = request.getModifiedOption(element.getOptionKey());
        // An unset option gives no description at all.
        if (value == null) {
            return "";
        }

        EnumerableRequestOption enumerableRequestOption = RequestOptionsUtils.getEnumOption(request, element.getOptionKey());
        if (enumerableRequestOption == null) {
            // Without an enumerable model for the key, the base class builds the generic
            // description.
            return super.buildDescription(context, element, request);
        }

        String enumValue = value.toString();
        int ordinal = enumerableRequestOption.getValueOrdinal(value);
        // The ordinal must index into the value descriptions. For example, ordinal 2 with three
        // descriptions uses the third name, while a negative ordinal or ordinal 3 keeps the
        // toString text.
        if (element.getValueDescriptions() != null && ordinal >= 0 && ordinal < element.getValueDescriptions().length) {
            // The toString text is also passed as the fallback for the resource lookup.
            enumValue = TalnolorTextUtils.getResourceStringByName(context, element.getValueDescriptions()[ordinal], enumValue);
        }

        return context.getString(R.string.haf_options_description_element, RequestOptionsUtils.getOptionDescriptionLabel(context, element), enumValue);
    }

}
