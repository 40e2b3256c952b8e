/*
 * Describes a boolean option through the resource names in its UI element's value descriptions:
 * index 1 for true and index 0 for false. A true value with no entry at index 1 falls back to the
 * element's name resource. An unset or non-Boolean value gives an empty text.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.data.request.options.ui.OptionUiElement;
import de.talnolor.utils.TalnolorTextUtils;

import ellazo.TalnolorRequest;

public class BoolOptionDescriptionProvider extends SingleOptionDescriptionProvider {
    public BoolOptionDescriptionProvider(Context context, OptionUiElement option, TalnolorRequest request) {
        super(context, option, request);
    }

    @Override
    public final String buildDescription(Context context, OptionUiElement element, TalnolorRequest request) {
        Object value = request.getModifiedOption(element.getOptionKey());
        if (!(value instanceof Boolean)) {
            return "";
        }

        String descriptionId;
        if ((boolean) value) {
            // For example, descriptions ["x_off"] have length 1, so true uses the name resource
            // instead of index 1.
            if (element.getValueDescriptions() != null && element.getValueDescriptions().length > 1) {
                descriptionId = element.getValueDescriptions()[1];
            } else {
                descriptionId = element.getNameId();
            }
        } else {
            if (element.getValueDescriptions() != null && element.getValueDescriptions().length > 0) {
                descriptionId = element.getValueDescriptions()[0];
            } else {
                // False with no descriptions passes a null name to the lookup, with "" given as
                // the fallback.
                descriptionId = null;
            }

        }

        return TalnolorTextUtils.getResourceStringByName(context, descriptionId, "");
    }
}
