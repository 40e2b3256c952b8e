package de.talnolor.utils;

import android.content.Context;
import android.util.Log;

import de.talnolor.common.R;
import de.talnolor.data.Product;

import haf.JsonArrayNode;
import haf.JsonNode;
import haf.JsonNodeParseException;
import haf.JsonObjectNode;
import haf.JsonPrimitiveNode;
import haf.JsonTreeParser;
import haf.Notice;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class IconKeyProvider {
    /**
     * Maps alias to icon key. It is shared by all instances and filled once under the class lock;
     * findIconKey reads it without a null check, so a provider must be constructed first.
     */
    public static HashMap iconKeyMap;
    public final Context context;

    public IconKeyProvider(Context context) {
        this.context = context;

        // load icon key mapping if not already loaded
        synchronized (IconKeyProvider.class) {
            if (iconKeyMap == null) {
                // The map is assigned before parsing, so a parse failure leaves it empty and the
                // load is never retried.
                iconKeyMap = new HashMap<String, String>();
                try (InputStreamReader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.haf_prod_icon_keys))) {
                    JsonNode element = JsonTreeParser.parseReader(reader);
                    if (element instanceof JsonObjectNode) {
                        fillIconKeyMap(element.getAsObject());
                    }
                } catch (IOException | JsonNodeParseException e) {
                    Log.e("IconKeyProvider", "could not parse icon key mapping", e);
                }
            }
        }
    }

    public static String findIconKey(String name) {
        if (name == null) {
            return null;
        }
        // Returns null both for a null name and for an unknown alias.
        return (String) iconKeyMap.get(name.trim().toLowerCase(Locale.ROOT));
    }

    public static void fillIconKeyMap(JsonObjectNode json) {
        for (Map.Entry<String, JsonNode> entry : json.entrySet()) {

            // each icon key maps to an array of aliases, only string aliases are used
            if (entry.getValue() instanceof JsonArrayNode) {
                for (JsonNode aliasEl : entry.getValue().getAsArray()) {

                    if (aliasEl instanceof JsonPrimitiveNode && ((JsonPrimitiveNode) aliasEl).value instanceof String) {
                        // Lookups are trimmed and lower-cased, so only aliases stored in that form
                        // can match. A later key with the same alias replaces the earlier one.
                        iconKeyMap.put(aliasEl.getAsString(), entry.getKey());
                    }
                }
            }

        }
    }

    public String getIconKey(Product product) {
        // try to find the exact product name (case-insensitive)
        String productName = product.getName();
        String iconKey = findIconKey(productName);

        // try to find the product category
        if (iconKey == null) {
            iconKey = findIconKey(product.getCategory());
        }

        // try the leading letters of the product name
        if (iconKey == null) {
            int index = 0;
            for (; index < productName.length(); index++) {
                char c = Character.toLowerCase(productName.charAt(index));

                if (c >= 'a' && c <= 'z')
                    continue;

                if (c == '-')
                    continue;

                if (c <= '\u00c0') {
                    break;
                }
            }

            String cutName = productName.substring(0, index);
            iconKey = findIconKey(cutName);
        }

        if (iconKey == null) {
            iconKey = getIconKeyFromClassMask(product.getProductClass());
        }

        // still not found
        if (iconKey == null) {
            // An empty string means no icon was found, so this never returns null.
            iconKey = "";
        }

        return iconKey;
    }

    /**
     * Fallback to mapping a product class mask to the key of its first product group.
     * Works without a product.
     */
    public String getIconKeyFromClassMask(int mask) {
        String iconKey = null;
        ProductGroupResourceProvider provider = new ProductGroupResourceProvider(context, R.array.haf_prodgroups_default, mask);
        if (provider.getGroupCount() > 0) {
            // Uses the first matching group, in the order of haf_prodgroups_default.
            iconKey = provider.getStringsForGroups(R.array.haf_prodgroup_keys)[0];
        }
        return iconKey;
    }

    /**
     * Uses the icon key mapping to map the type of a notice to an icon key.
     */
    public String getIconKey(Notice notice) {
        // Looks up the type's toString, trimmed and lower-cased like any other alias.
        String iconKey = findIconKey(notice.getType().toString());
        if (iconKey == null) {
            iconKey = "";
        }
        return iconKey;
    }
}
