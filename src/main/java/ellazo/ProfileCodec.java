/*
 * Turns a Profile into a JSON object and back, mapping each stored request option to a fixed JSON
 * key inside an options object. buildJson writes name, options, createTime and id, and
 * convertToString renders that object as text. convertFromString parses the text with Gson and
 * hands the object to parseProfile, which rebuilds a RequestParams2 one option at a time, so every
 * key that buildJson writes is read back there. An option that is absent is left out instead of
 * being written as a default, except bikeCarriage, which buildJson always writes.
 */
package ellazo;

import de.talnolor.utils.TalnolorProductsUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.StringReader;
import java.util.regex.Pattern;

/**
 * Converts a Profile to JSON text and back. parseProfile and buildJson must use the same
 * keys and option names.
 */
public final class ProfileCodec implements ValueConverter {

    @Override
    public final String convertToString(Profile profile) {
        return buildJson(profile).toString();
    }

    @Override
    public final Profile convertFromString(String string) {
        // Any failure, including malformed text, a root that is not an object or a missing
        // required key, is rethrown as a ConversionException with the cause attached.
        try {
            var jsonObject = JsonParser.parseReader(new StringReader(string)).getAsJsonObject();
            return parseProfile(jsonObject);
        } catch (Exception exc) {
            throw new ValueConverter.ConversionException("Parse error", exc);
        }
    }

    public static Profile parseProfile(JsonObject jsonObject) {
        // name, options, options.products and id are required; if any of them is missing, the call
        // that reads it throws.
        String name = jsonObject.getAsJsonPrimitive("name").getAsString();

        var options = jsonObject.getAsJsonObject("options");

        RequestParams2 profileData = new RequestParams2(null, null, null);
        // products is stored as an integer and converted to the string form of the product set
        // that setProducts takes.
        profileData.setProducts(TalnolorProductsUtils.getProductSetAsString(options.getAsJsonPrimitive("products").getAsInt()));

        // The speed filters are optional strings, and each JSON key maps to a differently named
        // option: walkSpeed, bicycleSpeed or carSpeed.
        String footSpeedMetaFilter = JsonFileUtils.getStringOrNull(options, "footSpeedMetaFilter");
        if (footSpeedMetaFilter != null) {
            profileData.setOptionIgnoringTriggers("walkSpeed", footSpeedMetaFilter);
        }

        String bikeSpeedMetaFilter = JsonFileUtils.getStringOrNull(options, "bikeSpeedMetaFilter");
        if (bikeSpeedMetaFilter != null) {
            profileData.setOptionIgnoringTriggers("bicycleSpeed", bikeSpeedMetaFilter);
        }

        String carSpeedMetaFilter = JsonFileUtils.getStringOrNull(options, "carSpeedMetaFilter");
        if (carSpeedMetaFilter != null) {
            profileData.setOptionIgnoringTriggers("carSpeed", carSpeedMetaFilter);
        }

        // When walkMaxPath is not among the available options, the continuous variant is used;
        // buildJson picks the name the same way, so both directions use the same option.
        setOptionIfPresent(options, "maximumDistanceFoot", profileData, profileData.getAvailableOptions().get("walkMaxPath") == null ? "walkMaxPathContinuous" : "walkMaxPath");
        setOptionIfPresent(options, "maximumDistanceBike", profileData, profileData.getAvailableOptions().get("bicycleMaxPath") == null ? "bicycleMaxPathContinuous" : "bicycleMaxPath");
        setOptionIfPresent(options, "maximumDistanceCar", profileData, "carMaxPath");

        setOptionIfPresent(options, "maximumChanges", profileData, "maxChangeCount");
        setOptionIfPresent(options, "minimumChangeTime", profileData, "minChangeTime");

        // bikeCarriage defaults to false when the key is absent; when present it must be a boolean
        // primitive.
        profileData.setOptionIgnoringTriggers("bicycleCarriage", options.get("bikeCarriage") != null && options.getAsJsonPrimitive("bikeCarriage").getAsBoolean());

        // genericUserOptions is optional as a whole, and only barrierFree is read from it, stored
        // as the baim option.
        JsonObject genericOptions = options.getAsJsonObject("genericUserOptions");
        if (genericOptions != null) {
            String barrierFreeFilter = JsonFileUtils.getStringOrNull(genericOptions, "barrierFree");
            if (barrierFreeFilter != null) {
                profileData.setOptionIgnoringTriggers("baim", barrierFreeFilter);
            }
        }

        // createTime falls back to 0 when it is missing or not a number.
        long createTime = 0;
        var createTimeValue = jsonObject.getAsJsonPrimitive("createTime");
        if (createTimeValue != null && createTimeValue.isNumber()) {
            if (createTimeValue.isNumber()) {
                createTime = createTimeValue.getAsNumber().longValue();
            } else {
                createTime = Long.parseLong(createTimeValue.getAsString());
            }
        }

        String id = jsonObject.getAsJsonPrimitive("id").getAsString();

        return new Profile(id, name, profileData, createTime);
    }

    public static void setOptionIfPresent(JsonObject options, String jsonKey, RequestParams2 profileData, String paramKey) {
        // A present value must be an integer JSON number; an absent key leaves the option unset.
        var maximumDistanceFoot = options.get(jsonKey);
        if (maximumDistanceFoot != null) {
            profileData.setOptionIgnoringTriggers(paramKey, options.getAsJsonPrimitive(jsonKey).getAsInt());
        }
    }

    public static int parseDataVersion(String dataVersion) {
        // Returns the leading number of the first digits-dot-digits pair found anywhere in the
        // text. Example: "12.34" gives 12 and "v3.1" gives 3, while "12" has no dot and throws.
        final Pattern pattern = Pattern.compile("(\\d+)\\.(\\d+)");
        var matcher = pattern.matcher(dataVersion);
        if (matcher.find() && matcher.group(1) != null) {
            return Integer.parseInt(matcher.group(1));
        } else {
            throw new ValueConverter.ConversionException(Strings.concat("Unknown data version from server: ", dataVersion), null);
        }
    }

    public static JsonObject buildJson(Profile profile) {
        var jsonObject = new JsonObject();

        jsonObject.addProperty("name", profile.name);

        var params = profile.profileData;
        var options = new JsonObject();

        // products is written only when the product set converts to a non-null integer.
        putIfNotNull(TalnolorProductsUtils.getProductSetAsInt(params.getProducts()), options, "products");

        Object footSpeedMetaFilter = params.getOption("walkSpeed");
        if (footSpeedMetaFilter != null) {
            // These casts require the speed options and baim to hold Strings, and the casts below
            // require the distance and change options to hold Integers; any other type throws a
            // ClassCastException.
            options.addProperty("footSpeedMetaFilter", (String) footSpeedMetaFilter);
        }
        Object bikeSpeedMetaFilter = params.getOption("bicycleSpeed");
        if (bikeSpeedMetaFilter != null) {
            options.addProperty("bikeSpeedMetaFilter", (String) bikeSpeedMetaFilter);
        }
        Object carSpeedMetaFilter = params.getOption("carSpeed");
        if (carSpeedMetaFilter != null) {
            options.addProperty("carSpeedMetaFilter", (String) carSpeedMetaFilter);
        }
        putIfNotNull((Integer) params.getOption(params.getAvailableOptions().get("walkMaxPath") == null ? "walkMaxPathContinuous" : "walkMaxPath"), options, "maximumDistanceFoot");
        putIfNotNull((Integer) params.getOption(params.getAvailableOptions().get("bicycleMaxPath") == null ? "bicycleMaxPathContinuous" : "bicycleMaxPath"), options, "maximumDistanceBike");
        putIfNotNull((Integer) params.getOption("carMaxPath"), options, "maximumDistanceCar");

        putIfNotNull((Integer) params.getOption("maxChangeCount"), options, "maximumChanges");
        putIfNotNull((Integer) params.getOption("minChangeTime"), options, "minimumChangeTime");

        // Always written, so parseProfile finds bikeCarriage present for every profile built here.
        options.addProperty("bikeCarriage", params.getOptionBool("bicycleCarriage"));

        var genericOptions = new JsonObject();
        Object barrierFreeFilter = params.getOption("baim");
        if (barrierFreeFilter != null) {
            genericOptions.addProperty("barrierFree", (String) barrierFreeFilter);
        }
        // The empty object is dropped, so a profile without baim has no genericUserOptions key.
        if (!genericOptions.keySet().isEmpty()) {
            options.add("genericUserOptions", genericOptions);
        }

        jsonObject.add("options", options);
        // createTime comes from timestamp, and id is written last; parseProfile needs id back.
        jsonObject.addProperty("createTime", profile.timestamp);
        jsonObject.addProperty("id", profile.id);

        return jsonObject;
    }

    /**
     * Skipping null keeps absent options out of the JSON, and parseProfile then leaves them unset.
     */
    public static void putIfNotNull(Integer number, JsonObject jsonObject, String key) {
        if (number != null) {
            jsonObject.addProperty(key, number);
        }
    }
}
