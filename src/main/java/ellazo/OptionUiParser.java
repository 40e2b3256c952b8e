/*
 * Builds a Gson that parses a JSON array of option UI definitions and drops those the app can't
 * offer. Each element's type field picks the class it is deserialized into. The element is then
 * kept only if its option exists in the given option map, its group has children, or the matching
 * FeatureFlags value allows it.
 */
package ellazo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import de.talnolor.data.request.options.model.RequestOption;
import de.talnolor.data.request.options.model.RequestOptionMap;
import de.talnolor.data.request.options.ui.OptionUiDefinition;
import de.talnolor.data.request.options.ui.OptionUiElement;
import de.talnolor.data.request.options.ui.OptionUiGroup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class OptionUiParser {
    public final Gson definitions;

    public OptionUiParser(RequestOptionMap options) {
        GsonBuilder builder = new GsonBuilder();
        Type type = new TypeToken<List<OptionUiDefinition>>() {}.getType();
        // The adapter is registered for the exact List<OptionUiDefinition> type, so it applies
        // only when that type is requested.
        builder.registerTypeAdapter(type, new OptionUiDeserializer(options));
        this.definitions = builder.create();
    }

    public static final class OptionUiDeserializer implements JsonDeserializer<List<OptionUiDefinition>> {
        public final Map<String, RequestOption<?>> options;

        public OptionUiDeserializer(RequestOptionMap options) {
            this.options = options;
        }

        @Override
        public final List<OptionUiDefinition> deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            boolean isSupported;
            JsonArray array = json.getAsJsonArray();
            ArrayList<OptionUiDefinition> items = new ArrayList(array.size());
            Iterator it = array.iterator();
            while (it.hasNext()) {
                Class definitionClass;
                JsonElement node = (JsonElement) it.next();
                String typeName = JsonFileUtils.getStringOrNull(node.getAsJsonObject(), "type");
                // A missing type means a plain option; an unknown type falls back to the base
                // definition class.
                if (typeName == null || typeName.equals("OPTION")) {
                    definitionClass = OptionUiElement.class;
                } else if (typeName.equals("GROUP")) {
                    definitionClass = OptionUiGroup.class;
                } else {
                    definitionClass = OptionUiDefinition.class;
                }
                OptionUiDefinition optionUi = context.deserialize(node, definitionClass);
                switch (optionUi.getType()) {
                    case OPTION:
                        isSupported = this.options.containsKey(((OptionUiElement) optionUi).getOptionKey());
                        break;
                    case GROUP:
                        // A group is kept only if it has at least one child.
                        isSupported = ((OptionUiGroup) optionUi).getChildren().size() > 0;
                        break;
                    case VIA:
                        // VIA, ANTI_VIA and LINE_FILTER read FeatureFlags.instance, so a
                        // FeatureFlags must have been constructed before parsing, or this throws a
                        // NullPointerException. A via count of 0 drops the via element.
                        isSupported = FeatureFlags.instance.getViaCount() > 0;
                        break;
                    case ANTI_VIA:
                        isSupported = FeatureFlags.instance.getAntiViaCount() > 0;
                        break;
                    case LINE_FILTER:
                        // The line filter stays hidden unless the flag is set to "1".
                        isSupported = FeatureFlags.instance.getBoolean("CONN_OPTIONS_ENABLE_LINE_FILTER", false);
                        break;
                    default:
                        // Any other type is always kept.
                        isSupported = true;
                        break;
                }
                if (isSupported) {
                    items.add(optionUi);
                }
            }
            return items;
        }
    }
}
