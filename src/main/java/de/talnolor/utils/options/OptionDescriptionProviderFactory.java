/*
 * Chooses the description provider for an option UI definition. Inactive definitions, a null
 * request, or the EMPTY provider type get a shared empty provider. The PRODUCTS provider type
 * takes precedence over the definition's own type; otherwise the type decides. Single options are
 * further dispatched by their request option model. Group providers call back into this factory
 * for each child, so the choice recurses down the UI tree.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.data.request.options.model.BoolRequestOption;
import de.talnolor.data.request.options.model.IntRequestOption;
import de.talnolor.data.request.options.model.RequestOption;
import de.talnolor.data.request.options.ui.OptionUiDefinition;
import de.talnolor.data.request.options.ui.OptionUiElement;
import de.talnolor.data.request.options.ui.OptionUiGroup;
import de.talnolor.utils.OptionDescriptionProvider;

import ellazo.TalnolorRequest;

import java.util.AbstractMap;

public class OptionDescriptionProviderFactory {

    /**
     * Shared instance returned wherever there is nothing to describe.
     */
    public static final EmptyDescriptionProvider defaultProvider = new EmptyDescriptionProvider();

    public static OptionDescriptionProvider createDescriptionProvider(Context context, OptionUiDefinition definition, TalnolorRequest request, boolean allValues, boolean includeHiddenOptions) {
        // The null request check comes before isActive, so isActive is never called with null.
        if (definition.getDescriptionProvider() == OptionUiDefinition.DescriptionProviderType.EMPTY || request == null || !definition.isActive(request)) {
            return defaultProvider;
        }

        // This provider type wins over whatever the definition's own type is.
        if (definition.getDescriptionProvider() == OptionUiDefinition.DescriptionProviderType.PRODUCTS) {
            return new ProductsDescriptionProvider(context, definition, request, allValues, includeHiddenOptions);
        }

        switch (definition.getType()) {
            case OPTION:
                AbstractMap requestOptions = request.getAvailableOptions();
                // OPTION definitions are cast to OptionUiElement, and their key is looked up in
                // the request's available options. An unknown key gets the empty provider.
                RequestOption option = (RequestOption) requestOptions.get(((OptionUiElement) definition).getOptionKey());
                if (option == null) {
                    return defaultProvider;
                }

                // Order matters: the boolean check runs before isEnum, and isEnum runs before the
                // int check, so an int option marked as enum is described as an enum.
                if (option instanceof BoolRequestOption) {
                    return new BoolOptionDescriptionProvider(context, (OptionUiElement) definition, request);
                }
                if (option.isEnum()) {
                    return new EnumOptionDescriptionProvider(context, (OptionUiElement) definition, request);
                }

                if (option instanceof IntRequestOption) {
                    // Int options are shown as durations only when the provider type is DURATION;
                    // every other int option is shown as a distance in meters.
                    if (definition.getDescriptionProvider() == OptionUiDefinition.DescriptionProviderType.DURATION) {
                        return new DurationOptionDescriptionProvider(context, (OptionUiElement) definition, request);
                    }
                    return new DistanceOptionDescriptionProvider(context, (OptionUiElement) definition, request);
                }

                // Any other option model gets the generic single-option description.
                return new SingleOptionDescriptionProvider(context, (OptionUiElement) definition, request);
            case PRODUCTS:
                return new ProductsDescriptionProvider(context, definition, request, allValues, includeHiddenOptions);
            case LINE_FILTER:
                return new LineFilterDescriptionProvider(context, request);
            case VIA:
                return new ViaDescriptionProvider(context, request, includeHiddenOptions);
            case ANTI_VIA:
                return new AntiViaDescriptionProvider(context, request);
            case DIRECTION:
                return new DirectionDescriptionProvider(context, request);
            case GROUP:
                return new MultiOptionDescriptionProvider(context, (OptionUiGroup) definition, request, allValues, includeHiddenOptions);
        }

        // Reached only by definition types that have no case in the switch.
        return defaultProvider;
    }
}
