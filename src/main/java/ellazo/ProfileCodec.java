package ellazo;

import de.talnolor.utils.TalnolorProductsUtils;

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

    /**
     * Any failure during reading or mapping comes out as a ConversionException with the cause
     * attached.
     */
    @Override
    public final Profile convertFromString(String string) {
        try {
            var jsonObject = JsonTextReader.read(new StringReader(string)).readObject();
            return parseProfile(jsonObject);
        } catch (Exception exc) {
            throw new ValueConverter.ConversionException("Parse error", exc);
        }
    }

    /**
     * name, id, options and options.products are read without checks. Every other key is optional.
     */
    public static Profile parseProfile(JsonObjectNode jsonObject) {
        String name = jsonObject.getPrimitive("name").asString();

        var options = jsonObject.getObject("options");

        RequestParams2 profileData = new RequestParams2(null, null, null);
        profileData.setProducts(TalnolorProductsUtils.getProductSetAsString(options.getPrimitive("products").asInt()));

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

        // The fixed-step max-path option is used when it is available, otherwise the continuous
        // one. buildJson makes the same choice, so keep the two in step.
        setOptionIfPresent(options, "maximumDistanceFoot", profileData, profileData.getAvailableOptions().get("walkMaxPath") == null ? "walkMaxPathContinuous" : "walkMaxPath");
        setOptionIfPresent(options, "maximumDistanceBike", profileData, profileData.getAvailableOptions().get("bicycleMaxPath") == null ? "bicycleMaxPathContinuous" : "bicycleMaxPath");
        setOptionIfPresent(options, "maximumDistanceCar", profileData, "carMaxPath");

        setOptionIfPresent(options, "maximumChanges", profileData, "maxChangeCount");
        setOptionIfPresent(options, "minimumChangeTime", profileData, "minChangeTime");

        // The carriage option is always set, to false when the key is absent.
        profileData.setOptionIgnoringTriggers("bicycleCarriage", options.find("bikeCarriage") != null && options.getPrimitive("bikeCarriage").asBoolean());

        JsonObjectNode genericOptions = options.getObject("genericUserOptions");
        if (genericOptions != null) {
            String barrierFreeFilter = JsonFileUtils.getStringOrNull(genericOptions, "barrierFree");
            if (barrierFreeFilter != null) {
                profileData.setOptionIgnoringTriggers("baim", barrierFreeFilter);
            }
        }

        // A missing or non-numeric createTime leaves 0.
        long createTime = 0;
        var createTimeValue = jsonObject.getPrimitive("createTime");
        if (createTimeValue != null && createTimeValue.value instanceof Number) {
            if (createTimeValue.value instanceof Number) {
                createTime = createTimeValue.asNumber().longValue();
            } else {
                createTime = Long.parseLong(createTimeValue.asString());
            }
        }

        String id = jsonObject.getPrimitive("id").asString();

        return new Profile(id, name, profileData, createTime);
    }

    /**
     * The option is set only when the key exists, and the value is read as an int.
     */
    public static void setOptionIfPresent(JsonObjectNode options, String jsonKey, RequestParams2 profileData, String paramKey) {
        var maximumDistanceFoot = options.find(jsonKey);
        if (maximumDistanceFoot != null) {
            profileData.setOptionIgnoringTriggers(paramKey, options.getPrimitive(jsonKey).asInt());
        }
    }

    /**
     * Returns the major number from the first "digits.digits" match. "2.15.1" gives 2, and text
     * without such a match throws.
     */
    public static int parseDataVersion(String dataVersion) {
        final Pattern pattern = Pattern.compile("(\\d+)\\.(\\d+)");
        var matcher = pattern.matcher(dataVersion);
        if (matcher.find() && matcher.group(1) != null) {
            return Integer.parseInt(matcher.group(1));
        } else {
            throw new ValueConverter.ConversionException(Strings.join("Unknown data version from server: ", dataVersion), null);
        }
    }

    public static JsonObjectNode buildJson(Profile profile) {
        var jsonObject = new JsonObjectNode();

        jsonObject.putString("name", profile.name);

        var params = profile.profileData;
        var options = new JsonObjectNode();

        // The products value is always written, and parseProfile needs it.
        putIfNotNull(TalnolorProductsUtils.getProductSetAsInt(params.getProducts()), options, "products");

        Object footSpeedMetaFilter = params.getOption("walkSpeed");
        if (footSpeedMetaFilter != null) {
            options.putString("footSpeedMetaFilter", (String) footSpeedMetaFilter);
        }
        Object bikeSpeedMetaFilter = params.getOption("bicycleSpeed");
        if (bikeSpeedMetaFilter != null) {
            options.putString("bikeSpeedMetaFilter", (String) bikeSpeedMetaFilter);
        }
        Object carSpeedMetaFilter = params.getOption("carSpeed");
        if (carSpeedMetaFilter != null) {
            options.putString("carSpeedMetaFilter", (String) carSpeedMetaFilter);
        }
        // These option values must be Integers or the cast throws. The speed and barrier-free
        // filters must likewise be Strings.
        putIfNotNull((Integer) params.getOption(params.getAvailableOptions().get("walkMaxPath") == null ? "walkMaxPathContinuous" : "walkMaxPath"), options, "maximumDistanceFoot");
        putIfNotNull((Integer) params.getOption(params.getAvailableOptions().get("bicycleMaxPath") == null ? "bicycleMaxPathContinuous" : "bicycleMaxPath"), options, "maximumDistanceBike");
        putIfNotNull((Integer) params.getOption("carMaxPath"), options, "maximumDistanceCar");

        putIfNotNull((Integer) params.getOption("maxChangeCount"), options, "maximumChanges");
        putIfNotNull((Integer) params.getOption("minChangeTime"), options, "minimumChangeTime");

        // bikeCarriage is always written, false when the option is not set.
        options.putBoolean("bikeCarriage", params.getOptionBool("bicycleCarriage"));

        var genericOptions = new JsonObjectNode();
        Object barrierFreeFilter = params.getOption("baim");
        if (barrierFreeFilter != null) {
            genericOptions.putString("barrierFree", (String) barrierFreeFilter);
        }
        // genericUserOptions is written only when it holds at least one key.
        if (!genericOptions.keySet().isEmpty()) {
            options.putObject("genericUserOptions", genericOptions);
        }

        jsonObject.putObject("options", options);
        jsonObject.putNumber(profile.timestamp, "createTime");
        jsonObject.putString("id", profile.id);

        return jsonObject;
    }

    public static void putIfNotNull(Integer number, JsonObjectNode jsonObject, String key) {
        if (number != null) {
            jsonObject.putNumber(number, key);
        }
    }
}
