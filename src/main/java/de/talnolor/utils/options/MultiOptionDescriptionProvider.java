/*
 * Describes a group of options by creating a provider for each child through the factory and
 * joining their non-empty texts with the options divider. The text is built once in the
 * constructor, so later changes to the request do not appear until a new instance is created.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.data.request.options.ui.OptionUiDefinition;
import de.talnolor.data.request.options.ui.OptionUiGroup;
import de.talnolor.utils.OptionDescriptionProvider;

import ellazo.TalnolorRequest;

public class MultiOptionDescriptionProvider implements OptionDescriptionProvider {
    /**
     * Fixed at construction; getOptionsDescription only returns it.
     */
    public final String description;

    public MultiOptionDescriptionProvider(Context context, OptionUiGroup group, TalnolorRequest request, boolean allValues, boolean includeHiddenOptions) {
        StringBuilder descriptionBuilder = new StringBuilder();

        for (OptionUiDefinition definition : group.getChildren()) {
            // Nested groups recurse here, because the factory returns another
            // MultiOptionDescriptionProvider for GROUP children.
            OptionDescriptionProvider descriptionProvider = OptionDescriptionProviderFactory.createDescriptionProvider(context, definition, request, allValues, includeHiddenOptions);
            String optionDescription = descriptionProvider.getOptionsDescription();

            // Empty child texts are skipped, so they add no stray dividers.
            if (optionDescription.isEmpty()) {
                continue;
            }

            if (descriptionBuilder.length() > 0) {
                descriptionBuilder.append(context.getString(R.string.haf_options_divider));
            }

            descriptionBuilder.append(optionDescription);
        }

        description = descriptionBuilder.toString();
    }

    @Override
    public String getOptionsDescription() {
        return description;
    }
}
