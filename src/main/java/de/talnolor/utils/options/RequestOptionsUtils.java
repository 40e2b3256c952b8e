package de.talnolor.utils.options;

import android.content.Context;
import android.util.SparseArray;

import de.talnolor.app.MainConfig;
import de.talnolor.data.request.options.model.EnumerableRequestOption;
import de.talnolor.data.request.options.model.RequestOption;
import de.talnolor.data.request.options.ui.OptionUiDefinition;
import de.talnolor.data.request.options.ui.OptionUiGroup;
import de.talnolor.utils.TalnolorTextUtils;

import com.google.gson.JsonParseException;

import ellazo.TalnolorRequest;
import ellazo.OptionUiParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Utilities to handle "Optionen"
 */
public class RequestOptionsUtils {
    /**
     * Keyed by raw resource id; entries are never evicted, and access is not synchronised.
     */
    public static final SparseArray<OptionUiGroup> uiDefinitionCache = new SparseArray<>();
    /**
     * Built once when the class loads, so MainConfig must already be initialised by then.
     */
    public static final OptionUiParser parser = new OptionUiParser(MainConfig.instance.getRequestOptionMap());

    /**
     * Retrieves a {@link EnumerableRequestOption enumerable} option, or returns null if the option does not exist or is of the wrong type
     */
    public static <RP extends TalnolorRequest> EnumerableRequestOption<?> getEnumOption(RP requestParams, String optionKey) {
        if (requestParams == null) {
            return null;
        }
        // Returns null rather than throwing for unknown keys and for options that are not
        // enumerable.
        RequestOption option = (RequestOption) requestParams.getAvailableOptions().get(optionKey);
        if (option == null) {
            return null;
        }
        if (option.isEnum()) {
            return (EnumerableRequestOption<?>) option;
        } else {
            return null;
        }
    }

    /**
     * Returns the description of a option UI definition in the language of the current context
     */
    public static String getOptionDescription(Context context, OptionUiDefinition definition) {
        return TalnolorTextUtils.getResourceStringByName(context, definition.getContentDescriptionId(), getOptionName(context, definition));
    }

    /**
     * Returns the option description as for UI elements, i.e. its description or its name if the description is not available, of an option UI element in the language of the current context
     */
    public static String getOptionDescriptionLabel(Context context, OptionUiDefinition definition) {
        String description = null;
        // The check and the lookup both use the description id, with the option name as the
        // fallback.
        if (definition.getDescriptionId() != null) {
            description = TalnolorTextUtils.getResourceStringByName(context, definition.getDescriptionId(), getOptionName(context, definition));
        }

        if (description == null) {
            return getOptionName(context, definition);
        }

        return description;
    }

    /**
     * Returns the name of a option UI definition in the language of the current context
     */
    public static String getOptionName(Context context, OptionUiDefinition definition) {
        // A fallback of -1 is passed when the name resource cannot be found.
        return TalnolorTextUtils.getResourceStringByName(context, definition.getNameId(), -1);
    }

    public static OptionUiGroup getUiDefinitions(Context context, int id) {
        // Repeated calls for the same id return the same cached instance, so callers share one
        // group object.
        if (uiDefinitionCache.get(id) != null) {
            return uiDefinitionCache.get(id);
        }
        // UI definitions have not been cached yet
        try (Reader reader = new InputStreamReader(context.getResources().openRawResource(id))) {
            OptionUiGroup ui = parser.definitions.fromJson(reader, OptionUiGroup.class);
            uiDefinitionCache.put(id, ui);
            return ui;
        } catch (IOException | JsonParseException e) {
            // Parse and read failures become unchecked, so a broken raw resource fails at the
            // caller.
            throw new IllegalArgumentException("Could not parse option UI definitions", e);
        }
    }
}
