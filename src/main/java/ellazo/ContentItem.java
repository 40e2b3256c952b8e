/*
 * Describes a configurable content item through accessors for its id, name, description, enabled
 * flag, type, url and details, plus untyped lists and a list of typed values. TypedValue2 pairs an
 * int type code with a string. It converts to and from a JSON object whose TYPE member holds the
 * code's name and whose VALUE member holds the string, using ChannelOptionType to map between code
 * and name.
 */
package ellazo;

import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;

public interface ContentItem {
    enum ItemCategory {
        /**
         * Undefined identifier
         * */
        UNDEF,
        DETAILS_JOURNEY,
        DETAILS_CONNECTION,
        DETAILS_INTERVAL,
        STATISTICS_REGION,
        STATISTICS_LINE,
        STATISTICS_STOP,
        STATISTICS_ORGANISATION,
        FEED_RSS,
        FEED_TWITTER,
        INCOMP;

    }

    public final static class TypedValue2 {
        public final String value;
        public final int type;

        public TypedValue2(int type, String value) {
            this.type = type;
            this.value = value;
        }

        /**
         * Both members must be present: Gson's get returns null for a missing member, so
         * getAsString would then throw.
         */
        public static TypedValue2 parse(JsonObject json) {
            int type = ChannelOptionType.constantValue(json.get("TYPE").getAsString());
            String value = json.get("VALUE").getAsString();
            return new TypedValue2(type, value);
        }

        public final JsonObject toJson() {
            JsonObject jSONObject = new JsonObject();
            jSONObject.addProperty("TYPE", ChannelOptionType.constantName(type));
            jSONObject.addProperty("VALUE", value);
            return jSONObject;
        }

        /**
         * value is dereferenced here, so an instance built with a null value throws instead of
         * returning false.
         */
        public boolean equals(java.lang.Object obj) {
            if (!(obj instanceof TypedValue2)) {
                return false;
            }
            TypedValue2 typedValue = (TypedValue2) obj;
            return type == typedValue.type && value.equals(typedValue.value);
        }

        /**
         * Prints the compact JSON text built by toJson.
         */
        public String toString() {
            return toJson().toString();
        }
    }

    public java.lang.String getId();

    public void setEnabled(boolean enabled);

    public void setDescription(java.lang.String description);

    public int getType();

    public void setName(java.lang.String name);

    public void setItems(ArrayList items);

    public java.lang.String getDetails();

    public java.lang.String getName();

    public boolean isEnabled();

    public java.lang.String getUrl();

    public void setTypedValues(List<TypedValue2> values);

    public ArrayList getParameters();

    public ArrayList getItemList();
}
