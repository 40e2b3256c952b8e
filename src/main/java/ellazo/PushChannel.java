/*
 * Keeps a push channel as a Gson JsonObject: each getter reads one key and each setter writes one,
 * so the object stays the only state. A channel is built straight from stored JSON, copied from
 * any ContentItem through its getters, or assembled from field values into a fresh object. Item
 * categories are stored as their enum names under "subscription_types" and options as JSON objects
 * under "options". Equality and hash rest on the whole JSON object.
 */
package ellazo;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A push channel of the push user (the app's own channel carries the messaging token as its
 * address), kept as the JSON object it is stored as.
 */
public final class PushChannel implements ContentItem {
    public final JsonObject json;

    public PushChannel(JsonObject json) {
        this.json = json;
    }

    public PushChannel(ContentItem channel) {
        // The source's getUrl value goes in as languageCode, so it is stored under "language",
        // which this class's getUrl reads back.
        this(channel.getId(), channel.getName(), channel.getDetails(), channel.isEnabled(), channel.getType(),
                channel.getItemList(), channel.getUrl(), channel.getParameters());
    }

    public PushChannel(String id, String name, String details, boolean enabled, int type, List<ItemCategory> items,
                       String languageCode, List<TypedValue2> options) {
        this(new JsonObject());
        // A null id, name, address or language leaves its key out of the object.
        JsonFileUtils.putStringIfNotNull(json, "id", id);
        JsonFileUtils.putStringIfNotNull(json, "name", name);
        JsonFileUtils.putStringIfNotNull(json, "address", details);
        json.addProperty("active", enabled);
        json.addProperty("type", type);
        // Copied into an ArrayList because setItems takes one; items must not be null, since the
        // ArrayList copy constructor throws on null.
        setItems(new ArrayList<>(items));
        JsonFileUtils.putStringIfNotNull(json, "language", languageCode);
        setTypedValues(options);
    }

    @Override
    public String getId() {
        return JsonFileUtils.getStringOrNull(json, "id");
    }

    @Override
    public String getName() {
        return JsonFileUtils.getStringOrNull(json, "name");
    }

    @Override
    public void setName(String name) {
        json.addProperty("name", name);
    }

    /** Returns the channel's address, for the app's channel the messaging token. */
    @Override
    public String getDetails() {
        return JsonFileUtils.getStringOrNull(json, "address");
    }

    @Override
    public void setDescription(String description) {
        json.addProperty("address", description);
    }

    @Override
    public boolean isEnabled() {
        // A missing key counts as enabled, so a channel stored as {} reads as active.
        return !json.has("active") || json.get("active").getAsBoolean();
    }

    @Override
    public void setEnabled(boolean enabled) {
        json.addProperty("active", enabled);
    }

    /** The channel type's code ({@link ChannelTypeCodes}). */
    @Override
    public int getType() {
        // A missing key falls back to type 1.
        return json.has("type") ? json.get("type").getAsInt() : 1;
    }

    @Override
    public String getUrl() {
        return JsonFileUtils.getStringOrNull(json, "language");
    }

    @Override
    public ArrayList getItemList() {
        ArrayList<ItemCategory> items = new ArrayList<>();
        if (json.has("subscription_types")) {
            // Builds a new list on each call, so changing it does not reach the JSON until it is
            // passed to setItems.
            for (JsonElement item : json.getAsJsonArray("subscription_types")) {
                // Each stored name must match an ItemCategory constant exactly, or valueOf throws.
                items.add(ItemCategory.valueOf(item.getAsString()));
            }
        }
        return items;
    }

    @Override
    public void setItems(ArrayList items) {
        JsonArray array = new JsonArray();
        for (Object item : items) {
            // The list is raw, so any element that is not an ItemCategory throws a
            // ClassCastException here.
            array.add(((ItemCategory) item).name());
        }
        // Replaces the whole stored array rather than merging with it.
        json.add("subscription_types", array);
    }

    @Override
    public ArrayList getParameters() {
        ArrayList<TypedValue2> options = new ArrayList<>();
        if (json.has("options")) {
            for (JsonElement option : json.getAsJsonArray("options")) {
                options.add(TypedValue2.parse(option.getAsJsonObject()));
            }
        }
        return options;
    }

    @Override
    public void setTypedValues(List<TypedValue2> values) {
        JsonArray array = new JsonArray();
        for (TypedValue2 value : values) {
            array.add(value.toJson());
        }
        json.add("options", array);
    }

    @Override
    public boolean equals(Object obj) {
        // Two channels are equal only when every stored key and value matches, items and options
        // included.
        return obj instanceof PushChannel && json.equals(((PushChannel) obj).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }
}
